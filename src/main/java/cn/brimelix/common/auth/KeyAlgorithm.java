package cn.brimelix.common.auth;

/**
 * 加密算法密钥算法说明
 * 
 */
public enum KeyAlgorithm {
    AES("AES/ECB/PKCS5Padding", "AES", 128), DES("DES/ECB/PKCS5Padding", "DES", 56), RSA(
            "RSA/ECB/PKCS1Padding", "RSA", 2048, 0)/* 0即HANDLE_TYPE_COMMON：公钥加密，私钥解密 */;

    /** 执行通用的加密/解密动作 */
    public static final Integer HANDLE_TYPE_COMMON = 0;
    /** 执行特殊的加密/解密动作 */
    public static final Integer HANDLE_TYPE_SPEC = 1;

    /** 密钥算法 */
    public static final String ALGORITHM_RSA = "RSA";

    /** 获取未定义的密钥算法对应的保护算法中密钥的bit长度 */
    private static final Integer KEY_LENGTH_UNDEFINED = 0;

    /** 加密/解密算法名称 */
    public String cipherAlgorithm;
    /** 密钥算法 */
    public String algorithm;
    /** 保护算法中密钥的bit长度 */
    public int keyLengthBit;
    /** 非对称密钥算法特有的执行加密/解密动作类型为{@link #HANDLE_TYPE_COMMON}时指定私钥不可执行加密动作、公钥不可执行解密动作；为{@link #HANDLE_TYPE_SPEC}时指定私钥不可执行解密动作、公钥不可执行加密动作 */
    public int handleType;

    /**
     * 构造函数
     * 
     * @param cipherAlgorithm 加密/解密算法名称
     * @param algorithm 密钥算法
     * @param keyLengthBit 保护算法中密钥的bit长度
     */
    private KeyAlgorithm(String cipherAlgorithm, String algorithm, int keyLengthBit) {
        this.cipherAlgorithm = cipherAlgorithm;
        this.algorithm = algorithm;
        this.keyLengthBit = keyLengthBit;
    }

    /**
     * 构造函数
     * 
     * @param cipherAlgorithm 加密/解密算法名称
     * @param algorithm 密钥算法
     * @param keyLengthBit 保护算法中密钥的bit长度
     * @param handleType 非对称密钥算法特有的执行加密/解密动作类型
     */
    private KeyAlgorithm(String cipherAlgorithm, String algorithm, int keyLengthBit, int handleType) {
        this(cipherAlgorithm, algorithm, keyLengthBit);
        this.handleType = handleType;
    }

    /**
     * 判断当前保护算法中密钥的bit长度是否未定义
     * 
     * @return
     */
    public boolean isKeyLengthUndefined() {
        return KeyAlgorithm.KEY_LENGTH_UNDEFINED.equals(this.keyLengthBit);
    }

    /**
     * 判断当前密钥算法是否为RSA
     * 
     * @return
     */
    public boolean isRSA() {
        return KeyAlgorithm.ALGORITHM_RSA.equalsIgnoreCase(this.algorithm);
    }
}
