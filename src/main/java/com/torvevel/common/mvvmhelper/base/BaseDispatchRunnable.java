/*
 * Defers one of two calls, chosen by kind, passing the stored target and argument. Kind 0 calls
 * BaseDialog.DialogLifecycle.bindToDialog; any other kind calls
 * BaseVbFragment.showLoadingDialog$lambda6.
 */
package com.torvevel.common.mvvmhelper.base;

public final class BaseDispatchRunnable
  implements Runnable
{
  public final Object argument;
  public final int kind;
  public final Object target;

  public BaseDispatchRunnable(int kind, Object target, Object argument)
  {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  public final void run()
  {
    // Both casts are checked only here, so mismatched objects fail with ClassCastException when
    // run, not when constructed.
    switch (this.kind)
    {
    default:
      BaseVbFragment.showLoadingDialog$lambda6((BaseVbFragment)this.target, (Runnable)this.argument);
      return;

    case 0:
      BaseDialog.DialogLifecycle.bindToDialog((BaseDialog)this.target, (BaseDialog.DialogLifecycle)this.argument);
    }
  }
}
