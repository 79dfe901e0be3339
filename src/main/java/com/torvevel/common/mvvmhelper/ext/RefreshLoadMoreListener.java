/*
 * One object serves as both the refresh and the load-more listener of a RefreshLayout. Each
 * callback hands the same stored Function0, with the layout, to its own AdapterExtKt helper.
 */
package com.torvevel.common.mvvmhelper.ext;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.jvm.functions.Function0;

public final class RefreshLoadMoreListener
  implements OnRefreshListener, OnLoadMoreListener
{
  public final Function0 function;

  public RefreshLoadMoreListener(Function0 function)
  {
    this.function = function;
  }

  public void onLoadMore(RefreshLayout refreshLayout)
  {
    AdapterExtKt.invokeOnLoadMore(this.function, refreshLayout);
  }

  public void onRefresh(RefreshLayout refreshLayout)
  {
    AdapterExtKt.invokeOnRefresh(this.function, refreshLayout);
  }
}
