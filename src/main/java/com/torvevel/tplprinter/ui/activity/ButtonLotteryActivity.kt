/*
 * Lets the user pick one entry from a list loaded through ResourcesUtils and send the picked
 * entry's template id to the printer. initView sets up the toolbar and the list, and item clicks
 * move a single checked flag, tracked by index in checkPosition. On confirm, the index is saved to
 * MMKV under "star_select_position" and sendDataToPrinter then chooses a path. It sets the
 * template on a connected TP-120, shows a dialog for other models, or opens BlueConnectActivity
 * when nothing is connected. onRestart checks the model again once the user comes back to this
 * screen.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.torvevel.common.ext.coroutineSchedule
import com.torvevel.common.ext.mmKv
import com.torvevel.common.ext.mmKvEncode
import com.torvevel.common.mvvmhelper.ext.finishActivityClass
import com.torvevel.common.mvvmhelper.ext.setOnclick
import com.torvevel.common.mvvmhelper.ext.toStartActivity
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.ButtonLotteryBean
import com.torvevel.tplprinter.app.tpl.TplApp
import com.torvevel.tplprinter.app.util.ResourcesUtils
import com.torvevel.tplprinter.databinding.ActivityButtonLotteryBinding
import com.torvevel.tplprinter.ui.adapter.ButtonLotteryAdapter
import com.torvevel.tplprinter.ui.viewmodel.UpdateViewModel
import com.torvevel.tplprinter.ui.xpopup.SingleXPopup

@Suppress("unused")
class ButtonLotteryActivity : BaseActivity<UpdateViewModel, ActivityButtonLotteryBinding>() {

    /**
     * Index of the checked list item; 12 is also the fallback when no position has been saved yet.
     */
    private var checkPosition = 12

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initRecyclerView()
    }

    fun initToolbar() {
        mToolbar.initBack(getString(R.string.text_game_const)) {
            finish()
        }
    }


    private fun initRecyclerView() {
        // Restores the last confirmed index, so reopening the screen starts from the previous
        // choice.
        checkPosition = mmKv.getInt("star_select_position", 12)
        val dataListButtonLotteryBean = ResourcesUtils.getButtonLottery(this)
        buttonLotteryAdapter = ButtonLotteryAdapter(dataListButtonLotteryBean)
        mBind.rvStart.vertical().adapter = buttonLotteryAdapter
        // Keeps exactly one item checked: clear the old row, check the new one and rebind just
        // those two rows. Example: with 12 checked, tapping 3 clears row 12, checks row 3 and sets
        // checkPosition to 3.
        buttonLotteryAdapter.setOnItemClickListener { _, _, pos ->
            val dataList = buttonLotteryAdapter.data
            // Tapping the row that is already checked changes nothing, so nothing is rebound.
            if (checkPosition == pos) return@setOnItemClickListener
            (dataList[checkPosition] as ButtonLotteryBean).isCheck = false
            buttonLotteryAdapter.notifyItemChanged(checkPosition)
            (dataList[pos] as ButtonLotteryBean).isCheck = true
            buttonLotteryAdapter.notifyItemChanged(pos)
            checkPosition = pos
        }
    }

    override fun onBindViewClick() {
        setOnclick(mBind.tvConfirm) {
            if (it == mBind.tvConfirm) {
                // The index is stored before the printer check, so the choice is kept even when
                // the printer is not connected.
                mmKvEncode("star_select_position", checkPosition)
                sendDataToPrinter()
            }
        }
    }

    private fun sendDataToPrinter() {
        showLoading(LoadingDialogEntity(msg = getString(R.string.text_commands_distribute)), false)
        lifecycleScope.coroutineSchedule {
            // Only a connected TP-120 gets the template id; a connected printer of any other model
            // gets the dialog instead.
            if (PrinterManager.isConnected()) {
                if (PrinterManager.printerModel == "TP-120") {
                    PrinterManager.setTemplateId(buttonLotteryAdapter.getItem(checkPosition).templateId)
                    finishAll()
                } else {
                    showDialog()
                }
            } else {
                toStartActivity(BlueConnectActivity::class.java)
            }
            // The loading dialog is closed on the UI thread after whichever branch ran.
            runOnUiThread {
                dismissLoading()
            }
        }
    }

    private fun showDialog() {
        val dialog = SingleXPopup(
            this@ButtonLotteryActivity,
            getString(R.string.text_not_open),
            getString(R.string.text_confirm)
        )
        dialog.setOnConfirmClick {
            finishAll()
        }
        XPopup.Builder(this@ButtonLotteryActivity)
            .hasShadowBg(true)
            .asCustom(dialog)
            .show()
    }

    /**
     * Closes this screen and also FunGamesActivity, so the user does not land back on that screen.
     */
    private fun finishAll() {
        finish()
        finishActivityClass(FunGamesActivity::class.java)
    }

    companion object {
        fun activityStart(context: Context) {
            context.startActivity(Intent(context, ButtonLotteryActivity::class.java))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // After returning, for example from BlueConnectActivity, this waits 800 ms and shows the
        // dialog if the model is not TP-120; it does not check whether a printer is connected.
        TplApp.instance.getHandler().postDelayed({
            if (PrinterManager.printerModel != "TP-120") {
                showDialog()
            }
        }, 800)
    }

    /**
     * Assigned in initRecyclerView, which initView calls; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonLotteryAdapter: ButtonLotteryAdapter
}
