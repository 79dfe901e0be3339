/*
 * Forwards a dialog's cancel event, with the stored coroutine scope, to DialogExtKt: kind 0 goes
 * to showLoadingExt$lambda3, any other kind to showSingleCancelDialog$lambda4.
 */
package com.torvevel.common.mvvmhelper.ext;

import android.content.DialogInterface;

import kotlinx.coroutines.CoroutineScope;

public final class DialogCancelListener
  implements DialogInterface.OnCancelListener {
  public final CoroutineScope scope;
  public final int kind;

  public DialogCancelListener(CoroutineScope scope, int i) {
    this.kind = i;
    this.scope = scope; }

  public final void onCancel(DialogInterface v) {
    switch (this.kind) {
    default:
      DialogExtKt.showSingleCancelDialog$lambda4(this.scope, v);
      return;
    case 0:
      DialogExtKt.showLoadingExt$lambda3(this.scope, v);
    } } 
}
