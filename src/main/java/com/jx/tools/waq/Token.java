/*
 * Settings shared by CSRF and JumpURL: cookie prefix, cookie lifetime given to addCookie, key and
 * value labels, and SALT, which the waq.salt system property overrides.
 */
package com.jx.tools.waq;

public class Token {

    /**
     * 用在CSRF中的Cookie前缀
     */
    protected String PRE = "sec";
    
    /**
     * csrf生成的Cookie的过期时间
     */
    protected int    EXPIREDTIME = 600;

    /**
     * 验证Token键标签
     */
    protected String NAME      = "wbtk";
    
    /**
     * 验证Token值标签
     */
    protected String VALUE = "wbtv";

    /**
     * 用作排除用恶意token伪装网站的盐值，可用系统属性waq.salt另设
     */
    protected String SALT      = System.getProperty("waq.salt", "58sec");
	
}
