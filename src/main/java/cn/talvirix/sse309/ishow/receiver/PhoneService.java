package cn.talvirix.sse309.ishow.receiver;

/**
 * 电话服务: keeps the process alive for PhoneReceiver, which the manifest registers for the call
 * broadcasts.
 */
public class PhoneService extends DaemonService {
}
