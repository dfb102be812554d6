/*
 * Receives WeChat's callback intent, lets the SDK dispatch it to onReq or onResp, and turns a
 * granted sign-in code into a broadcast for the sign-in screens. onCreate and onNewIntent both
 * pass the current intent to the IWXAPI built with the app id, and close the activity when the SDK
 * does not handle it. onResp checks the response on the main thread and runs the two HTTP calls of
 * fetchUser on a background thread through anko's doAsync. It then returns to the UI thread to
 * broadcast the result and finish. The activity keeps no state besides api and finishes after each
 * response.
 */
package com.quavevik.howApp.wxapi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.quavevik.howApp.entity.WechatResponseModel
import com.quavevik.howApp.utils.Constants
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.HttpURLConnection
import java.net.URL

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

/**
 * WeChat hands the answer to the SendAuth.Req of LoginActivity and RegisterActivity to this
 * activity, found by its name <package>.wxapi.WXEntryActivity (the manifest must declare it,
 * exported). The code of a granted sign-in is exchanged with WeChat for the access token and the
 * user's nickname, which are broadcast as Constants.WECHAT_RESULT_AUTH with the extras
 * "accessToken", "openID" and "nickname" that both screens read. A cancelled or refused sign-in,
 * or a failed exchange, sends nothing.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate before any intent is handled; onNewIntent reads it through a safe call.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false)
        // A false or null result means the SDK did not accept this intent, so no callback will
        // close the activity; it closes itself here instead.
        if (api?.handleIntent(intent, this) != true) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery, so later reads of intent see
        // this one rather than the intent that first started the activity.
        setIntent(intent)
        if (api?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq?) {
        // Requests that WeChat sends to the app are not served; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A response of another type, or an auth response without a code, leaves code null and
        // takes the early exit below.
        val code = (resp as? SendAuth.Resp)?.code
        // Both checks are needed: an ERR_OK response of another type carries no code, and a
        // refused or cancelled one has a non-zero errCode. A null resp also fails here, because
        // its errCode reads as null.
        if (resp?.errCode != BaseResp.ErrCode.ERR_OK || code == null) {
            Log.i("WXEntryActivity", "sign-in not granted ${resp?.errCode}")
            finish()
            return
        }
        // The network calls must stay off the main thread, where Android forbids socket use, so
        // doAsync runs this block on a background executor.
        doAsync {
            // Any exception from either HTTP call or from a missing JSON field becomes null, so a
            // failed exchange ends like a refusal, with no broadcast.
            val result = try {
                fetchUser(code)
            } catch (e: Exception) {
                Log.i("WXEntryActivity", "error while getting the WeChat user ${e.message}")
                null
            }
            // Broadcasting and finishing happen back on the main thread once the background work
            // is done.
            uiThread {
                if (result != null) {
                    val (accessToken, user) = result
                    // setPackage limits delivery to receivers in this app's own package.
                    sendBroadcast(Intent(Constants.WECHAT_RESULT_AUTH)
                        .setPackage(packageName)
                        .putExtra("accessToken", accessToken)
                        .putExtra("openID", user.openID)
                        .putExtra("nickname", user.nickname))
                }
                // Runs in both branches, so this otherwise empty screen closes whether or not
                // anything was sent.
                finish()
            }
        }
    }

    /**
     * WeChat's OAuth exchange: the code gives an access token and the open id, which give the
     * user's profile. Runs off the main thread; an answer without these fields throws.
     */
    private fun fetchUser(code: String): Pair<String, WechatResponseModel> {
        // appendEncodedPath adds the path as written after the base, which ends in a slash.
        // appendQueryParameter encodes each value, so a code with reserved characters still
        // reaches the server intact.
        val token = getJson(Uri.parse(WECHAT_API).buildUpon()
            .appendEncodedPath("sns/oauth2/access_token")
            .appendQueryParameter("appid", Constants.APP_ID)
            .appendQueryParameter("secret", Constants.WECHAT_APP_SECRET)
            .appendQueryParameter("code", code)
            .appendQueryParameter("grant_type", Constants.GRANT_TYPE)
            .build())
        // getString throws JSONException when the field is missing, as in an error answer; onResp
        // turns that into no broadcast.
        val accessToken = token.getString("access_token")
        val openId = token.getString("openid")
        val user = getJson(Uri.parse(WECHAT_API).buildUpon()
            .appendEncodedPath("sns/userinfo")
            .appendQueryParameter("access_token", accessToken)
            .appendQueryParameter("openid", openId)
            .build())
        // Only nickname is required. The profile's openid falls back to the one from the token
        // step, and unionid falls back to optString's default.
        return Pair(accessToken, WechatResponseModel(user.getString("nickname"), user.optString("openid", openId), user.optString("unionid")))
    }

    private fun getJson(uri: Uri): JSONObject {
        // A plain GET that uses HttpURLConnection's default settings.
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        try {
            // inputStream throws on an HTTP error status, and the JSONObject constructor throws on
            // a body that is not a JSON object; both failures reach the catch in onResp.
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            // Runs on success and on failure, after use has closed the reader.
            connection.disconnect()
        }
    }

    companion object {
        private const val WECHAT_API = "https://api.weixin.qq.com/"
    }
}
