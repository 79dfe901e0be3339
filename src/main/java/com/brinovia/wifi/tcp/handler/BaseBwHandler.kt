package com.brinovia.wifi.tcp.handler

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter

/**
 * @Description 这里是通信的接口实现类，以下的方法是处理通信数据的基础方法，有以下回调，下面类继承这个类
 * 1，public void channelRead(ChannelHandlerContext ctx, Object msg)这个是接收服务端数据的方法
 * 2，public void channelActive(ChannelHandlerContext ctx)这个是通道激活的方法
 * 3，public void channelInactive(ChannelHandlerContext ctx)这个是通道断开的方法
 * 4，public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)这个是异常抛出的方法
 * 一般的开发实在channelRead这个方法中处理业务
 */
open class BaseBwHandler : ChannelInboundHandlerAdapter() {

    override fun channelActive(ctx: ChannelHandlerContext?) {
    }

    override fun channelInactive(ctx: ChannelHandlerContext?) {
    }

    override fun channelRead(ctx: ChannelHandlerContext?, msg: Any?) {
    }

    /**
     * Any pipeline error is logged and the channel closed, so channelInactive follows. A subclass
     * overriding this must close the channel itself.
     */
    override fun exceptionCaught(ctx: ChannelHandlerContext?, cause: Throwable?) {
        cause?.printStackTrace()
        ctx?.close()
    }

}
