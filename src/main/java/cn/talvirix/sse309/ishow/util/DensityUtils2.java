package cn.talvirix.sse309.ishow.util;

/**
 * 与DensityUtils相同的dp与px转换
 */
public class DensityUtils2 extends DensityUtils {
}
