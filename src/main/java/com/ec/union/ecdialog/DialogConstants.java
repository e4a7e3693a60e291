/*
 * Holds the shared strings for the dialog module. It has JSON keys for the decoded config object
 * and the short field names DialogConfig uses to find its entry in the stored list. It also names
 * the resource that holds the channel id, the channel codes that isSpecialChannel accepts, and the
 * texts shown in the privacy, service and age-tip dialogs. The privacy, company and service texts
 * are not final, so other code can replace them at runtime before a dialog reads them.
 */
package com.ec.union.ecdialog;

public class DialogConstants {
    public static final String MODULE_NAME = "ecdialog";
    public static final String MODULE_VERSION = "1.0.7";
    
    /**
     * Name of a string resource, resolved by Ut.getStringId in isSpecialChannel; its value is
     * compared against the CHANNEL_ID constants.
     */
    public static final String KEY_IAP_CHANNEL_ID = "ec_iap_channel_id";
    
    /**
     * Keys inside the Base64-decoded config object that DialogConfig's getters read.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "sub_title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFIRM_TEXT = "confirm_text";
    public static final String KEY_IS_SHOW_ENTRY = "is_show_entry";

    public static final String KEY_IS_SHOW_MENU = "is_show_menu";
    public static final String KEY_IS_SHOW_ITEM_AD = "is_show_item_ad";
    public static final String KEY_IS_SHOW_ITEM_PRIV = "is_show_item_priv";
    public static final String KEY_IS_SHOW_ITEM_MORE = "is_show_item_more";
    public static final String KEY_IS_MENU_EXP = "is_menu_exp";
    public static final String KEY_ITEM_AD_POSID = "item_ad_posid";
    
    
    /**
     * Top-level key of the decrypted JSON; its object holds the KEY_LIST array.
     */
    public static final String KEY_DATA = "data";
    
    /**
     * Value of an entry's KEY_TOOL_NAME_FIELD that marks the entry carrying this module's config.
     */
    public static final String TOOL_NAME = "ECDialogTool";
    
    /**
     * Not final, unlike most fields here, so it can be reassigned; any reader sees the value in
     * place at the time it reads.
     */
    public static String PRIVACY_TITLE_SUFFIX = "-隐私政策";
    public static String COMPANY_NAME = "示例游戏工作室";
    public static String SERVICE_HTML = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> 游戏问题反馈请联系QQ客服：123456789</p> ";
    /**
     * HTML markup with entities such as &quot; and &middot;, so it must be shown in an
     * HTML-capable view rather than as plain text.
     */
    public static String PRIVACY_HTML ="  <p> 为提供本产品的基本服务，我们需要联网以及调用如下权限，部分权限会收集个人信息: </p> "+
        "\n  <p> <br /> </p> "+
        "\n  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>获取设备识别码:用于用户安卓统计、区分用户来源。</strong> </p> "+
        "\n  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>读写存储权限:用于图片下载到本地、分享功能。</strong> </p> "+
        "\n  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>访问定位权限:用于提供更好的定制化体验。</strong> </p> "+
        "\n  <p> <br /> </p> "+
        "\n  <p> &nbsp;如果您不同意调用以上必要权限，或不同意我们收集并使用以上信息,将导致无法正常运行和使" +
        "用我们的产品，您可以选择卸载本产品/退出本产品/前往&quot;设置&quot;&gt;&quot;权限管理&quot;关闭授权以终止对本产品的授权,本司承诺不会擅自使用" +
        "用户个人信息。 </p> "+
        "\n  <p> &nbsp; </p> "+
        "\n  <p> 请您阅读并同意 <a href=\"https://policy.example/privacy.html\"><strong>《隐私政策》</strong></a> </p> "+
        "\n  <p> <br /> </p>";
    /**
     * Shared zero-length array, so callers can return an empty result without allocating one each
     * time.
     */
    public static final String[] EMPTY_ARRAY = new String[0];
    public static final String TEXT_OK = "好的";
    public static final String TEXT_CLOSE = "关闭";
    public static final String KEY_SHOW_AGE_TIPS = "is_show_agetips";
    public static final String TITLE_AGE_TIPS = "适龄提示说明";
    public static final String KEY_AGE_CONTENT = "age_content";
    
    /**
     * Short field names in the decrypted JSON: KEY_LIST is the array of entries, and in each entry
     * KEY_TOOL_NAME_FIELD holds the name and KEY_TOOL_PAYLOAD_FIELD holds the Base64 config.
     */
    public static final String KEY_LIST = "q";
    public static final String KEY_TOOL_NAME_FIELD = "q1";
    public static final String KEY_TOOL_PAYLOAD_FIELD = "q3";
    
    public static final String KEY_PLAYER_AGE = "player_age";
    /* ----- 渠道标识1006----- */
    public static final String CHANNEL_ID_1006 = "1006";
    /* ----- 渠道标识1070----- */
    public static final String CHANNEL_ID_1070 = "1070";
    /* ----- 渠道标识1007----- */
    public static final String CHANNEL_ID_1007 = "1007";
    /* ----- 渠道标识1017----- */
    public static final String CHANNEL_ID_1017 = "1017";
    /* ----- 适龄提示的内容----- */
    public static final String AGE_TIPS_CONTENT = "1.本游戏适用于年满@age周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。<br />\n" +
        "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用,其他时间不以任何形式向未成年人提供游戏服务。<br />\n" +
        "3.本游戏以相关趣味故事为题材，通过游戏,玩家能感受到玄幻色彩的美术风格和剧情体验,游戏里有益智玩法，需要玩家通过数值分析策略,来提升自己的能力,完成挑战,有助于培养玩家的逻辑思维,数值分析能力!\n" +
        "</p>";

    public static final String MSG_MAIN_CLASS_NOT_FOUND = "找不到jar主类...";
    
    /**
     * Fully qualified name of the notice class as a string, the same class DialogMessageHandler
     * imports and calls directly.
     */
    public static final String NOTICE_UTIL_CLASS = "com.recy.ecsic.ECNoticeUtil";
}
