package cn.talvirix.sse309.ishow.net;

/**
 * 所有请求结果的基类（parseResponse 的返回类型）。
 */
public abstract class ApiResponse {
}
