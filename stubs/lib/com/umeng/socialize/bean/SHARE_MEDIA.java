/* Plain stand-in for Umeng U-Share's platform names (com.umeng.socialize.bean). */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}
