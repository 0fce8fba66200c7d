/*
 * Sends a customer-service request for a user id to the union SDK server with request tag 104 and
 * only logs the outcome. Both requestService overloads call sendServiceRequest, which builds the
 * body and passes a new ServiceCallback to the shared RequestSender. The Context overload never
 * reads its context. The callback writes the response or the error text at error level and returns
 * nothing to the caller.
 */
package com.bridetra.platform.support;

import android.content.Context;

import com.bridetra.platform.net.ResponseListener;
import com.bridetra.platform.net.RequestSender;
import com.bridetra.platform.protocol.ApiResult;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.util.DKLogger;

/**
 * 客服信息请求
 */
public class CustomerService
{
    private static CustomerService instance = null;

    private CustomerService()
    {

    }

    public static CustomerService getInstance()
    {
        // instance 从未被赋值，每次都返回新对象
        if (null == instance)
        {
            return new CustomerService();
        }
        return instance;
    }

    public void requestService(String uId)
    {
        sendServiceRequest(uId);
    }

    public void requestService(Context context, String uId)
    {
        sendServiceRequest(uId);
    }

    private void sendServiceRequest(String uId)
    {
        String data = new RequestBuilder().buildStatisticsRequest(uId);
         RequestSender.getInstance().sendRequest(
         "http://unionsdk.example/unionsdk/cs", // URL
         104, // 请求编号
         data, // 请求数据
         new ServiceCallback() // 回调Listener
         );
    }

    /**
     * Stateless listener that drops progress and status updates and logs both outcomes under this
     * inner class's name.
     */
    private class ServiceCallback implements ResponseListener
    {

        @Override
        public void onStatusChanged(
            RequestStatus requestStatus, int requestTag)
        {

        }

        @Override
        public void onProgress(
            long totalSize, long accomplishedSize, int requestTag)
        {

        }

        @Override
        public void onNetResponse(
            int requestTag, ApiResult response, int requestId)
        {
            DKLogger.getLogger(getClass().getName()).e(
                "responseData = " + response.toString());

        }

        @Override
        public void onNetError(
            int requestTag, int requestId, int errCode, String errString)
        {
            DKLogger.getLogger(getClass().getName()).e(errString);

        }

    }
}
