/*
 * Collects a Wi-Fi name and password for the printers fetched from PrinterManager, hands them to
 * WifiConfigResultActivity, and passes any IP that screen returns back to this screen's caller.
 * The two text fields and the view model's wifiName and wifiPassword LiveData sync both ways. Text
 * watchers push edits into the view model and observers push values back into the fields, with
 * equality checks on each side ending the round trip. Clear buttons depend on both focus and the
 * view-model value, so they are recomputed on every text change and every focus change. The
 * confirm button's enabled state and colour follow isConfirmEnabled.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat
import com.torvevel.common.mvvmhelper.ext.visibleOrGone
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.common.view.widget.CustomToolBar
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityWifiConfigBinding
import com.torvevel.tplprinter.ui.viewmodel.WifiConfigViewModel

class WifiConfigActivity : BaseActivity<WifiConfigViewModel,ActivityWifiConfigBinding>() {
    /**
     * Flipped on each eye-icon tap; it starts false, so the first tap reveals the password.
     */
    private var isPasswordVisible = false

    /**
     * With result_modify true, focus returns to the name field and this screen stays open for
     * edits. Otherwise the screen closes, setting RESULT_OK with result_ip only when the IP is
     * non-empty. With no IP, the caller gets the default result. A non-OK result, such as pressing
     * back, changes nothing here.
     */
    private val configResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val modify = result.data?.getBooleanExtra("result_modify", false) == true
            if (modify) {
                mBind.etWifiName.requestFocus()
            } else {
                val ip = result.data?.getStringExtra("result_ip")
                if (!ip.isNullOrEmpty()) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("result_ip", ip)
                    setResult(RESULT_OK, resultIntent)
                }
                finish()
            }
        }
    }

    /**
     * Null LiveData values become empty strings, so the result screen always receives non-null
     * name and password extras.
     */
    private fun confirmInput() {
        val wifiName = mViewModel.wifiName.value.orEmpty()
        val wifiPassword = mViewModel.wifiPassword.value.orEmpty()

        val intent = Intent(this, WifiConfigResultActivity::class.java)
        intent.putExtra("extra_wifi_name", wifiName)
        intent.putExtra("extra_wifi_password", wifiPassword)
        intent.putExtra("extra_printer_devices", mViewModel.printerDevices)
        configResultLauncher.launch(intent)
    }

    private fun initListeners() {

        // 输入框变化监听 -> 更新VM
        mBind.etWifiName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                // Writing only on change stops the loop: the observer's updateNameText calls
                // setText, this watcher fires again, and the values now match.
                if (mViewModel.wifiName.value != newText) {
                    mViewModel.wifiName.value = newText
                }
                // The view model must be updated first, because updateClearButtonVisibility reads
                // the value from the view model rather than from the field.
                updateClearButtonVisibility(mBind.etWifiName, mBind.ivClearName, mBind.etWifiName.hasFocus())
            }
        })

        mBind.etWifiPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newText = s.toString()
                if (mViewModel.wifiPassword.value != newText) {
                    mViewModel.wifiPassword.value = newText
                }
                // Hiding the eye icon on empty text does not reset isPasswordVisible, so the
                // previous mode is kept when typing resumes.
                mBind.ivTogglePassword.visibleOrGone(!s.isNullOrEmpty())
                updateClearButtonVisibility(mBind.etWifiPassword, mBind.ivClearPassword, mBind.etWifiPassword.hasFocus())
            }
        })

        // 焦点监听
        mBind.etWifiName.setOnFocusChangeListener { v, hasFocus -> onNameFocusChanged(v, hasFocus) }
        mBind.etWifiPassword.setOnFocusChangeListener { v, hasFocus -> onPasswordFocusChanged(v, hasFocus) }
    }

    private fun onNameFocusChanged(v: View, hasFocus: Boolean) {
        updateClearButtonVisibility(mBind.etWifiName, mBind.ivClearName, hasFocus)
    }

    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        updateClearButtonVisibility(mBind.etWifiPassword, mBind.ivClearPassword, hasFocus)
    }

    /**
     * Skipping setText for identical text keeps the cursor where the user left it. A null name
     * never equals the field's string, so it clears the field. The watcher then stores "" in the
     * view model.
     */
    private fun updateNameText(name: String?) {
        if (mBind.etWifiName.text.toString() != name) {
            mBind.etWifiName.setText(name)
            mBind.etWifiName.setSelection(name?.length ?: 0)
        }
    }

    private fun updatePasswordText(pwd: String?) {
        if (mBind.etWifiPassword.text.toString() != pwd) {
            mBind.etWifiPassword.setText(pwd)
            mBind.etWifiPassword.setSelection(pwd?.length ?: 0)
        }
    }

    private fun updateConfirmButton(isEnabled: Boolean) {
        mBind.btnConfirm.isEnabled = isEnabled
        val colorRes = if (isEnabled) R.color.color_accent_new else R.color.grey_BB
        // If the background is not a GradientDrawable, only the enabled flag changes and the
        // colour is left as it is.
        val drawable = mBind.btnConfirm.background as? GradientDrawable ?: return
        drawable.setColor(ContextCompat.getColor(this, colorRes))
    }

    private fun initToolbar() {
        mToolbar.initBack(getString(R.string.text_Configuration)) {
            finish()
        }
    }

    private fun focusNameAndShowKeyboard() {
        mBind.etWifiName.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mBind.etWifiName, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Views are matched by identity against the four views registered in onBindViewClick.
     */
    private fun handleViewClick(view: View) {
        when (view) {
            // Clearing goes through the text watcher, which empties the view-model value and hides
            // this clear button.
            mBind.ivClearName -> mBind.etWifiName.setText("")
            mBind.ivClearPassword -> mBind.etWifiPassword.setText("")
            mBind.ivTogglePassword -> togglePasswordVisibility()
            mBind.btnConfirm -> confirmInput()
        }
    }

    private fun togglePasswordVisibility() {
        isPasswordVisible = !isPasswordVisible
        if (isPasswordVisible) {
            mBind.etWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mBind.ivTogglePassword.setImageResource(R.drawable.icon_eye_open)
        } else {
            mBind.etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mBind.ivTogglePassword.setImageResource(R.drawable.icon_eye_close)
        }
        // Moves the cursor back to the end of the text after the transformation method is swapped.
        mBind.etWifiPassword.setSelection(mBind.etWifiPassword.text?.length ?: 0)
    }

    private fun updateClearButtonVisibility(editText: View, clearButton: View, hasFocus: Boolean) {
        // Any view other than etWifiName reads the password value.
        val text = if (editText == mBind.etWifiName) mViewModel.wifiName.value else mViewModel.wifiPassword.value
        clearButton.visibleOrGone(hasFocus && !text.isNullOrEmpty())
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard. This works by
     * comparing the field's global visible rect with the tap's raw screen coordinates. Clearing
     * focus fires the focus listener, which hides that field's clear button.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so the outside tap still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }

    override fun initObserver() {
        // Each observer feeds a view-model value back into the UI, and the update methods guard
        // against echoing the same value.
        super.initObserver()
        // 観察 VM 变化，驱动 UI 更新
        mViewModel.wifiName.observe(this) { updateNameText(it) }
        mViewModel.wifiPassword.observe(this) { updatePasswordText(it) }
        mViewModel.isConfirmEnabled.observe(this) { updateConfirmButton(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initListeners()

        // 从 PrinterManager 获取打印机设备列表
        mViewModel.printerDevices = PrinterManager.getPrinterDevices()

        // Posting to the root view runs the focus and keyboard request 300 ms after initView
        // returns.
        mBind.root.postDelayed({ focusNameAndShowKeyboard() }, 300)
    }

    override fun onBindViewClick() {
        // All four clickable views share a single dispatcher.
        arrayOf(mBind.ivClearName, mBind.ivClearPassword, mBind.ivTogglePassword, mBind.btnConfirm)
            .setOnclickNoRepeat { view -> handleViewClick(view) }
    }
}
