/*
 * Shows the app languages from two parallel string-array resources and marks the one matching the
 * saved locale. Tapping another row moves the check mark, shows a loading dialog for one second,
 * and then applies the locale. It then restarts this screen with a fade, passing the list's scroll
 * position so the new instance reopens at the same place. languagePosition is the shared selection
 * index: it is restored from saved state before the list is built, and getLanguageAdapterList
 * fills it in only while it is still -1.
 */
package com.torvevel.tplprinter.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.dismissLoadingExt
import com.torvevel.common.mvvmhelper.ext.recreateAll
import com.torvevel.common.mvvmhelper.ext.vertical
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity
import com.torvevel.common.util.LocaleManager
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LanguageBean
import com.torvevel.tplprinter.app.tpl.TplApp
import com.torvevel.tplprinter.databinding.ActivityMultiLanguageBinding
import com.torvevel.tplprinter.ui.adapter.LanguageAdapter

class MultiLanguageActivity : BaseActivity<BaseViewModel, ActivityMultiLanguageBinding>() {

    private val KEY_LANGUAGE_ITEM =
        R.array.language_item    //国家语言数组

    private val KEY_LANGUAGE_VALUE =
        R.array.language_value //设定语言选项存储的值

    /**
     * -1 means no row is recorded as checked; the click handler then has no previous row to clear.
     */
    private var languagePosition = -1    //被选中的语言位置

    private var isChangeLanguage = false

    private lateinit var languageAdapter: LanguageAdapter

    /**
     * Marks the entry whose value equals the saved locale, falling back to
     * LocaleManager.LANGUAGE when none is saved.
     */
    private fun getLanguageAdapterList(): MutableList<LanguageBean> {
        // An empty saved locale falls back to LocaleManager.LANGUAGE.
        val saveLocal = if (LocaleManager.getSaveLocal().isEmpty()) {
            LocaleManager.LANGUAGE
        } else {
            LocaleManager.getSaveLocal()
        }
        val languageItems = resources.getStringArray(KEY_LANGUAGE_ITEM)
        val languageValues = resources.getStringArray(KEY_LANGUAGE_VALUE)
        val items = mutableListOf<LanguageBean>()
        // If the arrays differ in length (for example 5 names and 4 values), the list is returned
        // empty and no rows appear.
        if (languageItems.size == languageValues.size) {
            for ((index, item) in languageItems.withIndex()) {
                val value = languageValues[index]
                val isCheck = saveLocal == value
                // Only the first match is recorded, and a position restored from saved state is
                // kept; if two entries share the saved value, both show checked.
                if (isCheck && languagePosition == -1)
                    languagePosition = index
                items.add(LanguageBean(item, value, isCheck))
            }
        }

        return items
    }

    private fun initRecyclerView() {
        languageAdapter = LanguageAdapter(getLanguageAdapterList())
        mBind.rvLanguage.vertical().adapter = languageAdapter
        // A tap on the already recorded row does nothing; any other tap clears the old row, checks
        // the new one and starts the switch.
        languageAdapter.setOnItemClickListener { _, _, position ->
            if (position != languagePosition) {
                val data = languageAdapter.data
                if (languagePosition != -1) {
                    (data[languagePosition] as LanguageBean).languageCheck = false
                    languageAdapter.notifyItemChanged(languagePosition)
                }
                val bean = data[position] as LanguageBean
                bean.languageCheck = true
                languageAdapter.notifyItemChanged(position)
                languagePosition = position
                switchLanguage(bean.languageValue)
            }
        }
        // Both extras default to 0, so a normal launch shows the top of the list; after a switch
        // they restore the previous view.
        val position = intent?.getIntExtra(ARGS_POSITION, 0)?:0
        val offset = intent?.getIntExtra(ARGS_OFFSET, 0)?:0
        (mBind.rvLanguage.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, offset)
    }

    private fun initToolbar() {
        mToolbar.initBack(getString(R.string.text_language_switching)) {
            finish()
        }
    }

    private fun isChangeLanguage(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            isChangeLanguage = getBoolean(CHANGE_LANGUAGE)
            languagePosition = getInt(LANGUAGE_SELECT_POSITION)
        }
    }

    private fun switchLanguage(languageValue: String) {
        showLoading(LoadingDialogEntity())
        // The restart runs on the app handler after 1000 ms, behind the loading dialog that is
        // dismissed first.
        TplApp.instance.getHandler().postDelayed({
            dismissLoadingExt()
            LocaleManager.setLocale(languageValue)
            val restartIntent = Intent(this, MultiLanguageActivity::class.java)
            // 记录当前列表的滚动位置，重启后恢复
            val firstChild = mBind.rvLanguage.getChildAt(0)
            val firstPosition = mBind.rvLanguage.getChildAdapterPosition(firstChild)
            // If row 3 is the first visible child and is scrolled 20 px off the top, firstTop is
            // -20, and scrollToPositionWithOffset(3, -20) in the new instance shows the same
            // pixels.
            val firstTop = firstChild.top
            restartIntent.putExtra(ARGS_POSITION, firstPosition)
            restartIntent.putExtra(ARGS_OFFSET, firstTop)
            startActivity(restartIntent)
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out)
            finish()
            recreateAll()
        }, 1000L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before initRecyclerView so a restored languagePosition overrides the
        // locale match in getLanguageAdapterList.
        isChangeLanguage(savedInstanceState)
        initToolbar()
        initRecyclerView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(CHANGE_LANGUAGE, isChangeLanguage)
        // Saving the index lets a recreated instance keep the selected row without rematching the
        // locale.
        outState.putInt(LANGUAGE_SELECT_POSITION, languagePosition)
    }

    companion object {
        private const val ARGS_POSITION = "args_position"
        private const val ARGS_OFFSET = "args_offset"
        const val CHANGE_LANGUAGE = "change_language"
        const val LANGUAGE_SELECT_POSITION = "language_select_position"
    }

}
