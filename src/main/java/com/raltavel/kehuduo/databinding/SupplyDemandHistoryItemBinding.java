/*
 * Binds the supply_demand_history_item layout: a LinearLayout root and eleven TextViews. The
 * inflate overloads inflate the layout and hand its root to bind. bind resolves the eleven ids in
 * a fixed alphabetical order and passes the results to the private constructor, so every public
 * field of a returned binding refers to a view found under rootView. The fields are public and
 * final, so callers reach the views directly and cannot reassign them. The first id that cannot be
 * found ends bind with a NullPointerException carrying that id's resource name.
 */
package com.raltavel.kehuduo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raltavel.kehuduo.R;

/**
 * Each field is fixed at construction and non-null, because bind only constructs after every
 * lookup succeeds.
 */
public final class SupplyDemandHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCheckSupplier;

  @NonNull
  public final TextView tvContactSupplier;

  @NonNull
  public final TextView tvDemandDesc;

  @NonNull
  public final TextView tvDemandNo;

  @NonNull
  public final TextView tvDemandPrice;

  @NonNull
  public final TextView tvDemandStatus;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvSupplierDetail;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvSupplyDemandType;

  /**
   * Takes the views in the same order bind finds them. All eleven arguments share the TextView
   * type, so a reordering here that is not matched in bind would still compile but wire fields to
   * the wrong views.
   */
  private SupplyDemandHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvCheckSupplier, @NonNull TextView tvContactSupplier,
      @NonNull TextView tvDemandDesc, @NonNull TextView tvDemandNo,
      @NonNull TextView tvDemandPrice, @NonNull TextView tvDemandStatus, @NonNull TextView tvReject,
      @NonNull TextView tvSupplierDetail, @NonNull TextView tvSupplierName,
      @NonNull TextView tvSupplyDemandType) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCheckSupplier = tvCheckSupplier;
    this.tvContactSupplier = tvContactSupplier;
    this.tvDemandDesc = tvDemandDesc;
    this.tvDemandNo = tvDemandNo;
    this.tvDemandPrice = tvDemandPrice;
    this.tvDemandStatus = tvDemandStatus;
    this.tvReject = tvReject;
    this.tvSupplierDetail = tvSupplierDetail;
    this.tvSupplierName = tvSupplierName;
    this.tvSupplyDemandType = tvSupplyDemandType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyDemandHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupplyDemandHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated root rather than the parent,
    // which bind needs. Attaching, when asked for, is done by addView afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.supply_demand_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyDemandHistoryItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // Eleven lookups run in sequence, and the first null breaks out with id still holding that
    // lookup's id. For example, a layout lacking only tv_reject passes seven checks, and the
    // exception then names tv_reject.
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_check_supplier;
      TextView tvCheckSupplier = rootView.findViewById(id);
      if (tvCheckSupplier == null) {
        break missingId;
      }

      id = R.id.tv_contact_supplier;
      TextView tvContactSupplier = rootView.findViewById(id);
      if (tvContactSupplier == null) {
        break missingId;
      }

      id = R.id.tv_demand_desc;
      TextView tvDemandDesc = rootView.findViewById(id);
      if (tvDemandDesc == null) {
        break missingId;
      }

      id = R.id.tv_demand_no;
      TextView tvDemandNo = rootView.findViewById(id);
      if (tvDemandNo == null) {
        break missingId;
      }

      id = R.id.tv_demand_price;
      TextView tvDemandPrice = rootView.findViewById(id);
      if (tvDemandPrice == null) {
        break missingId;
      }

      id = R.id.tv_demand_status;
      TextView tvDemandStatus = rootView.findViewById(id);
      if (tvDemandStatus == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_supplier_detail;
      TextView tvSupplierDetail = rootView.findViewById(id);
      if (tvSupplierDetail == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = rootView.findViewById(id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_supply_demand_type;
      TextView tvSupplyDemandType = rootView.findViewById(id);
      if (tvSupplyDemandType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast needs the root to be a
      // LinearLayout.
      return new SupplyDemandHistoryItemBinding((LinearLayout) rootView, tvAgree, tvCheckSupplier,
          tvContactSupplier, tvDemandDesc, tvDemandNo, tvDemandPrice, tvDemandStatus, tvReject,
          tvSupplierDetail, tvSupplierName, tvSupplyDemandType);
    }
    // Builds the message from the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
