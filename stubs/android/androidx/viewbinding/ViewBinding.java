// Stand-in for androidx.viewbinding.ViewBinding (Java, so Kotlin callers can read `.root`).
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
