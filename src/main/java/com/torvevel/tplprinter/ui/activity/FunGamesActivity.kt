/*
 * Shows the printer's current fun-game style and language, and lets the player change the language
 * or open the game screen. On start it registers this activity for printer port callbacks, then
 * queries the template id and the template language. The replies set the two labels and save the
 * style position in MMKV under "star_select_position". The start button reuses a successful
 * earlier query. Otherwise it queries again and races the reply against a 3 s fallback on the
 * shared app handler, and whichever path runs first opens ButtonLotteryActivity. isReceiver and
 * querySuccess carry state between these callbacks.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.printer.constant.QueryType
import com.torvevel.printer.interf.PortCallbackListener
import com.torvevel.printer.interf.QueryCallback
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.MenuBean
import com.torvevel.tplprinter.app.ext.showMenuDialog
import com.torvevel.tplprinter.app.tpl.TplApp
import com.torvevel.tplprinter.app.util.ResourcesUtils
import com.torvevel.tplprinter.databinding.ActivityFunGamesBinding
import com.torvevel.tplprinter.ui.viewmodel.UpdateViewModel
import com.torvevel.tplprinter.ui.xpopup.SingleXPopup

/**
 * 玩家可以通过屏幕上的预览样式 和  语言选项 切换 趣味游戏的语言 和 样式
 */
class FunGamesActivity: BaseActivity<UpdateViewModel, ActivityFunGamesBinding>(), PortCallbackListener {

    /**
     * Language codes passed to setTemplateLanguage and compared with the language the printer
     * reports.
     */
    companion object{
        const val CHINESE = 1000
        const val ENGLISH = 2000
    }

    /**
     * Reset to false before each start-button query and set true when the template id arrives, so
     * the 3 s fallback knows whether a reply came in.
     */
    private var isReceiver = false

    /**
     * Becomes true only when queryPrinterMessage receives a template id, after which the start
     * button skips the re-query and loading.
     */
    private var querySuccess = false

    private val languageList = arrayListOf<MenuBean>()

    /**
     * The order here matters: menu index 0 is sent as ENGLISH and any other index as CHINESE, and
     * a reported CHINESE language maps back to index 1.
     */
    init {
        languageList.add(MenuBean(false, "English"))
        languageList.add(MenuBean(false, "中文"))
    }

    fun initToolbar() {
        mToolbar.initBack(getString(R.string.text_game)){ finish() }
        PrinterManager.apply {
            addCallbackListener(lifecycle, this@FunGamesActivity)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        queryPrinterMessage()
    }

    override fun onBindViewClick() {
        setOnclickNoRepeat(mBind.tvLanguage, mBind.tvStart) {
            when (it) {
                //选择 语言
                mBind.tvLanguage -> {
                    // Checks run in order: not connected opens BlueConnectActivity, connected but
                    // not model TP-120 shows the closing dialog, and only TP-120 gets the language
                    // change.
                    showMenuDialog(-1, languageList){ index ->
                        if (PrinterManager.isConnected()){
                            if ("TP-120" == PrinterManager.printerModel) {
                                PrinterManager.setTemplateLanguage(if(index == 0) ENGLISH else CHINESE)
                                mBind.tvLanguage.text = languageList[index].menu
                            } else showDialog()
                        } else toStartActivity(BlueConnectActivity::class.java)
                    }
                }

                //开始游戏
                mBind.tvStart -> {
                    if (querySuccess){
                        toButtonLotteryActivity()
                        return@setOnclickNoRepeat
                    }
                    showLoading(false)
                    isReceiver = false
                    // Fallback that opens the game screen without a saved position if no template
                    // id arrives within 3000 ms.
                    TplApp.instance.getHandler().postDelayed({
                        if (!isReceiver) {
                            XLog.d("3s 内未接收到打印机返回的数据")
                            dismissLoadingExt(this@FunGamesActivity)
                            toButtonLotteryActivity()
                        }
                    }, 3000)
                    // When the printer is disconnected, queryTemplateId sends nothing, so only the
                    // fallback above can move on.
                    queryTemplateId { templateId ->
                        isReceiver = true
                        dismissLoadingExt(this@FunGamesActivity)
                        // Template ids are 1-based and capped at 13, so id 1 becomes position 0
                        // and any id above 13 becomes position 12. An index outside the label list
                        // keeps the last stored position.
                        val index = templateId.coerceAtMost(13) - 1
                        if (index in ResourcesUtils.getButtonLottery(this@FunGamesActivity).indices) {
                            mmKvEncode("star_select_position", index)
                        }
                        toButtonLotteryActivity()
                    }
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs 600 ms after the activity comes back to the front: a non-TP-120 model gets the
        // closing dialog, and a TP-120 is queried again.
        TplApp.instance.getHandler().postDelayed({
            if ("TP-120" != PrinterManager.printerModel) showDialog()
            else queryPrinterMessage()
        }, 600)
    }

    /**
     * 查询打印机的 游戏类型 和 语言类型
     */
    private fun queryPrinterMessage(){
        queryTemplateId { id ->
            val array = ResourcesUtils.getButtonLottery(this)
            // For example, id 5 gives index 4. Id 0 gives -1, which falls to the else branch and
            // shows the stored position, or 0 if none is stored.
            when (val index = id.coerceAtMost(13) - 1) {
                in array.indices -> {
                    mBind.tvStart.text = array[index].text
                    mmKvEncode("star_select_position", index)
                }
                else -> {
                    val position = mmKv.getInt("star_select_position", 0)
                    mBind.tvStart.text = array[position].text
                }
            }
            querySuccess = true
        }

        // Unlike queryTemplateId, this call is not guarded by isConnected. Any value other than
        // CHINESE is shown as English.
        queryTemplateLanguage { language ->
            val index = if(CHINESE == language) 1 else 0
            mBind.tvLanguage.text = languageList[index].menu
        }
    }

    /**
     * 发送查询打印机无纸趣味游戏的序号指令
     */
    private fun queryTemplateId(queryCallback: ((Int) -> Unit) = {}){
        // The callback is never invoked while disconnected, so callers get no reply at all.
        if (PrinterManager.isConnected()){
            PrinterManager.queryParam(lifecycle, QueryType.TEMPLATE_ID, callback = object : QueryCallback {
                override fun onTemplateIdResult(templateId: Int) {
                    queryCallback.invoke(templateId)
                }
            })
        }
    }

    /**
     * 查询无纸样式语言版本
     */
    private fun queryTemplateLanguage(queryCallback: ((Int) -> Unit) = {}){
        // Blocks the calling thread for 100 ms, so this query goes out at least that long after
        // the template-id query sent just before it in queryPrinterMessage.
        try { Thread.sleep(100) } catch (e: Exception) { e.printStackTrace() }
        PrinterManager.queryParam(lifecycle, QueryType.TEMPLATE_LANGUAGE, callback = object : QueryCallback{
            override fun onTemplateLanguageResult(language: Int) {
                super.onTemplateLanguageResult(language)
                queryCallback.invoke(language)
            }
        })
    }

    /**
     * 当前机型不支持该功能弹窗提示
     */
    private fun showDialog() {
        // Confirming closes the whole activity, so a model without this feature cannot stay on the
        // screen.
        SingleXPopup(this, getString(R.string.text_not_open), getString(R.string.text_confirm))
            .apply {
                setOnConfirmClick(object : SingleXPopup.OnConfirmClick {
                    override fun onConfirmClick() {
                        finish()
                    }
                })
            }
            .let { XPopup.Builder(this).hasShadowBg(true).asCustom(it).show() }
    }

    private fun toButtonLotteryActivity(){
        // A null token removes every pending callback on the shared handler. This includes the 3 s
        // fallback and the onRestart job, so the game screen is not opened twice.
        TplApp.instance.getHandler().removeCallbacksAndMessages(null)
        ButtonLotteryActivity.activityStart(this)
    }
}
