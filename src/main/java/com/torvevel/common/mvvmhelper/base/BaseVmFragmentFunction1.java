/*
 * Wraps one of four BaseVmFragment callbacks as a Function1, chosen by kind and bound to the
 * stored fragment. Kind 0 takes a LoadingDialogEntity, kinds 1 and 2 take a LoadStatusEntity, and
 * any other kind takes a Boolean.
 */
package com.torvevel.common.mvvmhelper.base;

import com.torvevel.common.mvvmhelper.net.LoadStatusEntity;
import com.torvevel.common.mvvmhelper.net.LoadingDialogEntity;

import kotlin.jvm.functions.Function1;

public final class BaseVmFragmentFunction1
  implements Function1
{
  public final BaseVmFragment fragment;
  public final int kind;

  public BaseVmFragmentFunction1(BaseVmFragment fragment, int i)
  {
    this.kind = i;
    this.fragment = fragment;
  }

  public final Object invoke(Object p1)
  {
    switch (this.kind)
    {
    default:
      return BaseVmFragment.showDialog$lambda12(this.fragment, (Boolean)p1);

    case 0:
      return BaseVmFragment.createObserver$lambda19(this.fragment, (LoadingDialogEntity)p1);

    case 1:
      return BaseVmFragment.createObserver$lambda4(this.fragment, (LoadStatusEntity)p1);

    // Kind 2 has an empty body, so it leaves the switch and reaches the return below.
    case 2:
    }
    return BaseVmFragment.createObserver$lambda5(this.fragment, (LoadStatusEntity)p1);
  }
}
