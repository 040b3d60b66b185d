/*
 * Receives WeChat SDK callbacks: onCreate builds the API for the app ID and hands the launching
 * intent to handleIntent, which calls back onReq or onResp here. Requests are only logged; onResp
 * forwards authorization results and then closes the activity.
 */
package com.raltavel.kehuduo.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.wrappers.MessageEvent
import com.raltavel.kehuduo.wrappers.MessageType
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信用户授权页面
 */
class WXEntryActivity  : Activity(), IWXAPIEventHandler {

    lateinit var wxApi:IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID,false)
        wxApi.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq?) {
        Log.v("WX", "===>request=$req")
    }

    override fun onResp(resp: BaseResp?) {
        // Null responses and other response types skip the post but still reach finish().
        if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp = resp as SendAuth.Resp
            // On this fresh event the extras map is empty, so the response goes under key "0" and
            // subscribers read it from `object`.
            EventBus.getDefault().post(MessageEvent(MessageType.WXAuth)
                .put(resp))
        }
        finish()
    }
}
