/*
 * Holds the home screen's state as two flows: one for the update prompt, and one shared UI state
 * combining banner URLs, category tabs and their errors. checkAppUpdate publishes update info only
 * when the update is forced or this version has not been prompted yet. resetAppUpdateInfo clears
 * that info again. init starts the banner and tab requests as separate coroutines. Each request
 * merges only its own fields into the shared state with update and copy, so one request's result
 * does not overwrite the other's.
 */
package com.torvevel.tplprinter.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.torvevel.common.analytics.DeviceConnectionStatus
import com.torvevel.common.ext.getMmKv
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.network.util.NetworkUtil
import com.torvevel.printer.PrinterManager
import com.torvevel.tplprinter.app.data.repository.BannerRepository
import com.torvevel.tplprinter.app.data.repository.IndustryTemplateRepository
import com.torvevel.tplprinter.app.data.repository.UpdateRepository
import com.torvevel.tplprinter.app.data.response.AppUpdateInfo
import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse
import com.torvevel.tplprinter.app.util.PrinterReceiveUtils
import com.torvevel.tplprinter.app.util.UpdateStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {

    // 更新信息
    private val _appUpdateInfo = MutableStateFlow<AppUpdateInfo?>(null)
    val appUpdateInfo: StateFlow<AppUpdateInfo?> = _appUpdateInfo.asStateFlow()
    // UI状态数据类
    data class HomeUiState(
        val bannerUrls: List<String> = emptyList(),
        var bannerException: Exception? = null,
        val tabs: List<CategoryGroupResponse>? = emptyList(),
        var tabsException: Exception? = null,
        val updateId: Long = 0, // 用于标记更新
    )

    // 单一状态对象
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * 判断是否需要显示更新弹窗
     * 1. 强制更新：每次都显示
     * 2. 可选更新：对于这个版本首次弹出
     */
    private fun shouldShowDialog(info: AppUpdateInfo?): Boolean {
        if (info == null) return false
        // 强制更新：每次都显示
        if (info.forceUpdate) {
            return true
        }
        // 可选更新：对于这个版本首次弹出
        return !UpdateStorage.hasShownForVersion(info.version)
    }


    /**
     * App版本检查更新
     * 非强制更新只在对应版本只弹出一次
     */
    fun checkAppUpdate() {
        viewModelScope.launch {
            val updateInfo = UpdateRepository.checkAppUpdate()
            if (shouldShowDialog(updateInfo)) {
                // The version is recorded as shown as soon as it is published, not when the UI
                // displays it, so an optional prompt for that version is not offered again.
                _appUpdateInfo.value = updateInfo
                // 记录已经显示过对应版本的更新弹框提示
                if (updateInfo != null) UpdateStorage.setVersionShown(updateInfo.version)
            } else {
                // When no prompt applies, any previously published info is cleared so collectors
                // do not keep showing a stale prompt.
                if (_appUpdateInfo.value != null) _appUpdateInfo.value = null  // 清除一次
            }
        }
    }

    /**
     * 推断当前设备连接状态
     */
    fun inferDeviceConnectionStatus(): DeviceConnectionStatus {
        val everConnected = getMmKv().decodeBool("ever_connected", false)
        // Branches are checked in order: if the "ever_connected" flag is false, the result is
        // NEVER even when PrinterManager reports a connection.
        return when {
            !everConnected -> DeviceConnectionStatus.NEVER
            PrinterManager.isConnected() -> DeviceConnectionStatus.CONNECTED
            else -> DeviceConnectionStatus.DISCONNECTED
        }
    }

    /**
     * 初始化，请求数据
     */
    fun init() {
        queryBannerList()
        queryTagSceneTabsList()
    }

    /**
     * 请求Banner列表数据
     */
    @Suppress("UNCHECKED_CAST")
    fun queryBannerList() {
        viewModelScope.launch {
            val (bannerList, exception) = BannerRepository.getHomeBannerList()
            val bannerUrls = bannerList?.map { it?.url }

            // A non-empty list replaces only bannerUrls. For a null or empty result, the exception
            // is stored only when the network is unavailable; otherwise the state is left
            // unchanged.
            if (!bannerUrls.isNullOrEmpty()) {
                _uiState.update { currentState ->
                    currentState.copy(
                        bannerUrls = bannerUrls as List<String>,
                    )
                }
            } else {
                if (!NetworkUtil.isNetworkAvailable()) {
                    _uiState.update { currentState ->
                        currentState.copy(bannerException = exception)
                    }
                }
            }
        }
    }

    /**
     * 请求Tab列表数据
     */
    fun queryTagSceneTabsList() {
        viewModelScope.launch {
            val printerModel = PrinterManager.getPrinterModel()
            val requestTemplateModel = PrinterReceiveUtils.getRequestTemplateModel(printerModel)
            val (response, exception) =
                IndustryTemplateRepository.getTemplateCategoriesPair(requestTemplateModel!!)

            // On failure, tabs becomes null rather than empty. This lets collectors tell a failed
            // request apart from a successful one with no categories, which maps a null response
            // to an empty list.
            if (exception != null) {
                // 更新失败状态
                _uiState.update { currentState ->
                    currentState.copy(
                        tabs = null,
                        tabsException = exception,
                        updateId = System.currentTimeMillis()
                    )
                }
            } else {
                // 更新成功状态
                _uiState.update { currentState ->
                    currentState.copy(
                        tabs = response ?: emptyList(),
                        tabsException = null,
                        updateId = System.currentTimeMillis()
                    )
                }
            }
        }
    }

    /**
     * 重置更新对象
     */
    fun resetAppUpdateInfo() {
        // This clears only the published value, not the stored version record. A forced update is
        // therefore published again on the next checkAppUpdate call.
        _appUpdateInfo.value = null
    }

}
