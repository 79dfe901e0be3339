/*
 * One reload listener type for two BaseVmActivity handlers: kind 0 calls createObserver$lambda19,
 * any other kind calls showDialog$lambda3. Either way, the stored activity and the tapped view are
 * passed.
 */
package com.torvevel.common.mvvmhelper.base;

import android.view.View;

import com.torvevel.common.mvvmhelper.loadsir.callback.Callback;

import java.io.Serializable;

public final class BaseVmActivityReloadListener
  implements Callback.OnReloadListener, Serializable {
  public final int kind;
  public final BaseVmActivity activity;

  public BaseVmActivityReloadListener(BaseVmActivity activity, int i) {
    this.kind = i;
    this.activity = activity; }

  public final void onReload(View v) {
    switch (this.kind) {
    default:
      BaseVmActivity.showDialog$lambda3(this.activity, v);
      return;
    case 0:
      BaseVmActivity.createObserver$lambda19(this.activity, v);
    } } 
}
