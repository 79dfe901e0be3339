/*
 * One reload listener type for two BaseVmFragment handlers: kind 0 calls createObserver$lambda25,
 * any other kind calls showDialog$lambda3. Either way, the stored fragment and the tapped view are
 * passed.
 */
package com.torvevel.common.mvvmhelper.base;

import android.view.View;

import com.torvevel.common.mvvmhelper.loadsir.callback.Callback;

import java.io.Serializable;

public final class BaseVmFragmentReloadListener
  implements Callback.OnReloadListener, Serializable {
  public final int kind;
  public final BaseVmFragment fragment;

  public BaseVmFragmentReloadListener(BaseVmFragment fragment, int i) {
    this.kind = i;
    this.fragment = fragment; }

  public final void onReload(View v) {
    switch (this.kind) {
    default:
      BaseVmFragment.showDialog$lambda3(this.fragment, v);
      return;
    case 0:
      BaseVmFragment.createObserver$lambda25(this.fragment, v);
    } } 
}
