/*
 * Receives a request's result string for HttpURLConnectionRequst.
 */
package com.brinovia.acquisition;

public interface RequstCallBack {
    //定义一个抽象方法，传递需要的值
    public  void callBack(String result);
}
