package cn.brimelix.common.auth.service;

/**
 * 安全业务接口
 * 
 */
public interface SecurityService {

    /**
     * 加密字符串
     * 
     * @param source 待加密字符串
     * @return
     * @throws Exception
     */
    String doEncrypt(String source) throws Exception;

    /**
     * 解密字符串
     * 
     * @param source 待解密字符串
     * @return
     * @throws Exception
     */
    String doDecrypt(String source) throws Exception;

}
