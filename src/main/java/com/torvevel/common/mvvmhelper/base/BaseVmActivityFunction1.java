/*
 * Wraps one of four BaseVmActivity callbacks as a Function1, chosen by kind and bound to the
 * stored activity. Kind 0 takes a LoadingDialogEntity, kinds 1 and 2 take a LoadStatusEntity, and
 * any other kind takes a Boolean.
 */
package com.torvevel.common.mvvmhelper.base;

import com.torvevel.common.mvvmhelper.net.LoadStatusEntity;
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity;

import kotlin.jvm.functions.Function1;

public final class BaseVmActivityFunction1
  implements Function1
{
  public final BaseVmActivity activity;
  public final int kind;

  public BaseVmActivityFunction1(BaseVmActivity activity, int i)
  {
    this.kind = i;
    this.activity = activity;
  }

  public final Object invoke(Object p1)
  {
    switch (this.kind)
    {
    default:
      return BaseVmActivity.showDialog$lambda5(this.activity, (Boolean)p1);

    case 0:
      return BaseVmActivity.createObserver$lambda13(this.activity, (LoadingDialogEntity)p1);

    case 1:
      return BaseVmActivity.createObserver$lambda4(this.activity, (LoadStatusEntity)p1);

    // Kind 2 has an empty body, so it leaves the switch and reaches the return below.
    case 2:
    }
    return BaseVmActivity.createObserver$lambda5(this.activity, (LoadStatusEntity)p1);
  }
}
