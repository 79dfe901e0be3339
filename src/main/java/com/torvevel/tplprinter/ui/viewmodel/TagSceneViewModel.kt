/*
 * Holds no state or logic beyond what BaseViewModel supplies.
 */
package com.torvevel.tplprinter.ui.viewmodel

import com.torvevel.common.mvvmhelper.base.BaseViewModel

class TagSceneViewModel : BaseViewModel()
