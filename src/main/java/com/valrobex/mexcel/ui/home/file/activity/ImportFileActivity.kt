/*
 * Lets the user pick a downloaded file and upload it to the server's import endpoint, then opens
 * the returned URL in BrowserActivity. initData starts a chain that runs in order: a server switch
 * check, a VIP check, a one-time consent dialog, a storage permission request, a file picker
 * rooted at a fixed directory, and finally a multipart upload. The isBack flag links the lifecycle
 * callbacks with that chain. onPause sets it, and a granted permission request or a picked file
 * clears it, so onResume can finish the activity when the user comes back from a picker or dialog
 * without going further.
 */
package com.valrobex.mexcel.ui.home.file.activity

import android.Manifest.permission
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ess.filepicker.util.LogUtils
import com.hzc.widget.picker.file.FilePicker
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.loopj.android.http.RequestParams
import com.luck.picture.lib.tools.ToastUtils
import com.valrobex.mexcel.R
import com.valrobex.mexcel.base.BaseActivity
import com.valrobex.mexcel.bean.SwichTemplateBean
import com.valrobex.mexcel.data.AppConfig
import com.valrobex.mexcel.db.PreferencesUtils
import com.valrobex.mexcel.network.RetrofitManager
import com.valrobex.mexcel.network.SubscriberOnNextListener
import com.valrobex.mexcel.network.api.UserApiService
import com.valrobex.mexcel.network.subscriber.ProgressSubscriber
import com.valrobex.mexcel.network.transformers.HttpResultFunc
import com.valrobex.mexcel.network.transformers.TransformUtils
import com.valrobex.mexcel.ui.OpenVipAct
import com.valrobex.mexcel.ui.fragment.HomeFragment
import com.valrobex.mexcel.view.CustomToast
import com.valrobex.mexcel.view.LoadingDialog
import com.valrobex.mexcel.x5web.BrowserActivity
import com.tbruyelle.rxpermissions.RxPermissions

import cz.msebera.android.httpclient.Header

import java.io.File
import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.RequestBody

class ImportFileActivity : BaseActivity() {
    /**
     * Request code passed to FilePicker.build; every activity result is forwarded to FilePicker in
     * onActivityResult.
     */
    private val CODE_CHOOSE_FILE_REQUEST = 0x001
    private val rxPermissions by lazy { RxPermissions(this) }
    /**
     * Shown just before the upload starts and dismissed on success, on failure, and when the file
     * cannot be read.
     */
    private val mLoadingDialog by lazy { LoadingDialog(this) }
    // All-files access (MANAGE_EXTERNAL_STORAGE) can't be granted by a runtime request, so it is
    // not asked for here.
    val permissions = arrayOf(
        permission.READ_EXTERNAL_STORAGE,
        permission.WRITE_EXTERNAL_STORAGE)

    override fun initViews() {

    }

    override fun initRootView(): Int =R.layout.activity_import_file

    override fun initTitle() {

    }

    override fun initListener() {
    }

    override fun onCheckedChangeds(checkedId: Int) {
    }

    override fun onClick(v: View?) {


    }
    /**
     * Posts the app version code and channel as a JSON body to getSwitchDATA; the returned switch
     * decides whether the VIP check is skipped.
     */
    override fun initData() {
        val paramMap = java.util.HashMap<String, Any>()
        paramMap["code"] = HomeFragment.getAppVersionCode(this)
        paramMap["channel"] = AppConfig.CHANNEL
        val body = RequestBody.create(MediaType.parse("application/json"),
            com.alibaba.fastjson.JSONObject(paramMap).toJSONString())
        RetrofitManager.createService(UserApiService::class.java).getSwitchDATA(body)
            .onErrorResumeNext(HttpResultFunc<SwichTemplateBean>())
            .compose(TransformUtils.defaultSchedulers<SwichTemplateBean>())
            .compose(this.bindToLifecycle<SwichTemplateBean>())
            .subscribe(ProgressSubscriber(object :SubscriberOnNextListener< SwichTemplateBean> {
                override fun onNext(swichTemplateBean: SwichTemplateBean) {
                    // Comparing with true also covers a null data field: null or false both lead
                    // to the VIP check below.
                    if(swichTemplateBean.data == true){
                        WxRequestDialog()
                    }else{
                        // A stored "0" sends the user to OpenVipAct and closes this screen; any
                        // other stored value goes on to the consent dialog.
                        if(PreferencesUtils.getIsVip() == "0"){
                            val intent = Intent(this@ImportFileActivity, OpenVipAct::class.java)
                            intent.putExtra("is_vip",PreferencesUtils.getIsVip())
                            startActivity(intent)
                            finish()
                        }else{
                            WxRequestDialog()
                        }
                    }
                }

                // On a failed switch request only a toast is shown, so the activity stays open
                // with nothing further started.
                override fun onError(e: Throwable) {
                    CustomToast.showToast(this@ImportFileActivity,"获取信息失败!请重试")
                }
            },this,getString(R.string.login_no_net_work), false))
    }

    /**
     * Set on pause; a granted permission request or a picked file clears it, so that only a return
     * with nothing left to do closes the activity.
     */
    var isBack : Boolean = false

    /**
     * Asks for consent only while the stored flag is "0". Continue stores "1", so later visits go
     * straight to the permission request. Cancel stores "0" and finishes, so the dialog appears
     * again next time.
     */
    private fun WxRequestDialog() {
        if (PreferencesUtils.getWxPermission() == "0") {
            AlertDialog.Builder(this)
                .setMessage("此操作将会获取微信文件目录权限，是否继续？")
                .setPositiveButton("继续", DialogInterface.OnClickListener { di, i ->
                    PreferencesUtils.saveWxPermission(this, "1")
                    requestPermission()
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, i ->
                    PreferencesUtils.saveWxPermission(this, "0")
                    dialog.dismiss()
                    finish()
                })
                .create().show()
        } else {
            requestPermission()
        }
    }

    /**
     * Coming back after a pause that nothing carried on closes the activity instead of showing it
     * again.
     */
    override fun onResume() {
        super.onResume()
        if(isBack){
            finish()
        }
    }

    /**
     * The consent dialog, the system permission dialog and the file picker all pause the activity,
     * so the flag ends up set whenever one of them was shown.
     */
    override fun onPause() {
        super.onPause()
        isBack = true
    }

    private fun requestPermission(){
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        //进行权限请求
        val rejectedPermission : ArrayList<String> = ArrayList()
        // Collects the permissions not yet granted; if any are missing, the whole permissions
        // array is requested again, not only the missing ones.
        for (i in permissions.indices){
            if (ContextCompat.checkSelfPermission(this,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                rejectedPermission.add(permissions[i])
            }
        }
        if(rejectedPermission.isNotEmpty()){
            // Request code 100 is what onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, permissions, 100)
        }else{
            chooseFile()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 matches the request code passed in requestPermission.
        if (requestCode == 100) {
            var allGranted = true
            // Any denied entry shows a toast and finishes, and the loop still runs to the end. An
            // empty grantResults array skips the loop entirely, leaves allGranted true and goes on
            // to chooseFile.
            for (i in grantResults.indices){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    ToastUtils.s(this,"您有未授予的权限，将影响后续操作")
                    finish()
                    allGranted = false
                }
            }
            // 如果所有的权限都授予了，则选择文件
            if (allGranted) {
                // The permission dialog's pause has just set isBack. It is cleared here, before
                // the following onResume, so the activity is not finished while the picker opens.
                isBack = false
                chooseFile()
            }
        }
    }

    private fun chooseFile(){
        // The !! throws if the external cache directory is unavailable.
        val appRootFile = externalCacheDir!!.absolutePath
        Log.e("TAG", "chooseFile: ------微信安装目录为:------>$appRootFile")

        // Example: "/storage/emulated/0/Android/data/pkg/cache" splits into 8 parts with an empty
        // first part. Indices 0 to 5 are kept, giving "/storage/emulated/0/Android/data", and the
        // fixed subpath is then appended.
        val rootArray = appRootFile.split("/").toTypedArray()
        if (rootArray.isEmpty()) return
        val builder = StringBuilder()
        for (i in rootArray.indices) {
            // Drops the last two segments, the package name and "cache", leaving the shared data
            // directory as the base.
            if (i < rootArray.size - 2) {
                if (i == 0) builder.append(rootArray[0]) else builder.append("/").append(rootArray[i])
            } else break
        }
        builder.append("/com.tencent.mm/MicroMsg/Download")
        Log.e("TAG", "chooseFile: ------uri:------>$builder")
        val filePath = builder.toString()
        val file = File(filePath)
        // If the directory does not exist, the method returns without a message and no picker is
        // opened.
        if(!file.exists()) return
         FilePicker.build(this, CODE_CHOOSE_FILE_REQUEST)
                .setOpenFile(file)
                .setSinglePick(object : FilePicker.OnSinglePickListener {
                    override fun pick(file: File) {
                        Log.e("TAG", "pick: ---->文件地址为:${file.absolutePath}")
                        // Picking a file counts as carrying on, so the resume after the picker
                        // closes does not finish the activity.
                        isBack = false
                        openFile(file.absolutePath)
                    }
                })
                .open()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FilePicker.onActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openFile(filePath: String) {
        LogUtils.error("文件地址为000-------》$filePath")
        // An empty path shows a toast and nothing is uploaded.
        if (filePath.isEmpty()) {
            ToastUtils.s(this@ImportFileActivity, "文件获取失败，请稍后重试")
        } else {
            getWebURl(filePath)
        }
    }
    /**
     * Uploads the file as the multipart field "file" to BASE_HOST + "/api/importTable", using
     * 60-second connect and response timeouts.
     */
    private fun getWebURl(mPath:String) {
        val client = AsyncHttpClient()
        // Repeats the empty-path check so that the method returns before the loading dialog is
        // shown.
        if (TextUtils.isEmpty(mPath)) {
            ToastUtils.s(this@ImportFileActivity, "文件获取失败，请稍后重试")
            return
        }
        val token = PreferencesUtils.getU_TOKEN()
        mLoadingDialog.show()
        // 设置超时时间
        client.setTimeout(60000)
        client.setConnectTimeout(60000)
        // 设置token
        if (token.length > 0) {
            client.addHeader("Authorization", token)
        }
        val params = RequestParams()
        try {
            // Throws FileNotFoundException when the path cannot be read; the catch below then
            // handles it and the post is never sent.
            params.put("file", File(mPath)) //添加文件地址
            client.post(AppConfig.BASE_HOST +"/api/importTable", params, object :AsyncHttpResponseHandler(){
                override fun onSuccess(statusCode: Int, headers: Array<out Header>, responseBody: ByteArray) {
                    // The body is decoded with the platform default charset.
                    val result = String(responseBody)
                    if(mLoadingDialog.isShowing){
                        mLoadingDialog.dismiss()
                    }
                    try {
                        val jsonObject = org.json.JSONObject(result)
                        // Checks the status field inside the JSON body, not the HTTP status code.
                        // For 200, "data" holds the URL that is opened; any other status shows the
                        // "msg" text. A malformed body or a missing key falls into the catch below
                        // and shows the generic toast.
                        if(jsonObject.getInt("status") == 200){
                            Log.e("TAG", "onSuccess: 打开地址为-----——》" + jsonObject.getString("data"))
                            val intent = Intent(this@ImportFileActivity, BrowserActivity::class.java)
                            intent.putExtra("url",jsonObject.getString("data"))
                            startActivity(intent)
                            finish()
                        }else{
                            ToastUtils.s(this@ImportFileActivity, jsonObject.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.s(this@ImportFileActivity, "获取信息失败!请重试")
                    }
                }

                // Called for HTTP errors and connection failures; the error's message is shown as
                // it is.
                override fun onFailure(statusCode: Int,headers: Array<out Header>?,responseBody: ByteArray?,error: Throwable) {
                    if(mLoadingDialog.isShowing){
                        mLoadingDialog.dismiss()
                    }
                    ToastUtils.s(this@ImportFileActivity, error.message)
                }
            })
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // The loading dialog was already shown before the try, so it must be dismissed here as
            // well.
            mLoadingDialog.dismiss()
            ToastUtils.s(this@ImportFileActivity, "文件获取失败，请稍后重试")
        }
    }
}
