/*
 * Static helpers for form input: preset InputFilter arrays, text extraction from brackets,
 * province and region name handling, amount formatting, regex checks for codes and plates, and
 * readers of the logged-in user's session data. The session readers parse AppSessionUtils'
 * certificate JSON anew on each call, so they reflect whatever the session currently holds.
 */
package com.bradeno.lujinginsurance.utils;

import android.text.InputFilter;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.JsonUtil;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class InputUtils
{
    /**
     * Each array pairs a LengthFilter with a character filter, and Android applies them in order.
     * An insertion is first cut to the length limit, then dropped whole if it holds a disallowed
     * character.
     */
    public static InputFilter[] idCardFilters = new InputFilter[]{new InputFilter.LengthFilter(18), new IdCardCharFilter()};
    
    public static InputFilter[] shortCodeFilters = new InputFilter[]{new InputFilter.LengthFilter(9), new AlnumDashFilter9()};
    
    public static InputFilter[] dashedCodeFilters10 = new InputFilter[]{new InputFilter.LengthFilter(10), new AlnumDashFilter10()};
    
    public static InputFilter[] dashedCodeFilters20 = new InputFilter[]{new InputFilter.LengthFilter(20), new AlnumDashFilter20()};
    
    /**
     * 是否有文本
     */
    public static boolean hasText(String text)
    {
        // True only for a non-null, non-empty string; text made only of whitespace still counts.
        return !TextUtils.isEmpty(text);
    }
    
    /**
     * 从一个英文括号对中提取内容
     */
    public static String extractParenthesized(String str)
    {
        String result = null;
        if (hasText(str))
        {
            // Uses the first '(' and the last ')', so "a(b(c))" yields "b(c)"; the result is null
            // when either bracket is missing or ')' comes first.
            int left = str.indexOf("(");
            
            int right = str.lastIndexOf(")");
            
            if (left > -1 && right > left)
            {
                result = str.substring(left + 1, right);
            }
        }
        
        return result;
    }
    
    /**
     * 从一个中括号中提取数据
     */
    public static String extractBracketed(String str)
    {
        String result = null;
        
        if (hasText(str))
        {
            // Same rule with square brackets: "x[1][2]" yields "1][2".
            int left = str.indexOf("[");
            
            int right = str.lastIndexOf("]");
            if (left > -1 && right > left)
            {
                result = str.substring(left + 1, right);
            }
        }
        
        return result;
    }
    
    /**
     * 转换直辖市名称
     */
    public static String normalizeMunicipality(String province)
    {
        if (hasText(province))
        {
            // Only the four municipality short names are expanded, for example "上海" to "上海-上海市";
            // every other value, null included, comes back unchanged.
            if ("北京".equals(province))
            {
                province = "北京-北京市";
            }
            else if ("上海".equals(province))
            {
                province = "上海-上海市";
            }
            else if ("天津".equals(province))
            {
                province = "天津-天津市";
            }
            else if ("重庆".equals(province))
            {
                province = "重庆-重庆市";
            }
        }
        
        return province;
    }
    
    /**
     * 连接两组选择城市参数
     */
    public static String joinRangeParts(String sProvince, String sCity, String sBegCity, String ePronvice, String eCity,
                                        String eEndCity)
    {
        // If a side's province is empty, that side becomes null, which concatenation prints as
        // "null". Otherwise it is city+district when both are set, else province+city, and a null
        // city is appended as "null". Example: ("江苏","南京","玄武",null,"杭州","西湖") gives "南京玄武-null".
        sProvince = hasText(sProvince) ? (hasText(sCity) && hasText(sBegCity) ? sCity + sBegCity : sProvince + sCity)
            : null;
        ePronvice =
            hasText(ePronvice) ? (hasText(eCity) && hasText(eEndCity) ? eCity + eEndCity : ePronvice + eCity) : null;
        return sProvince + "-" + ePronvice;
    }
    
    /**
     * 取出字符串中的第一串数字
     */
    public static String extractFirstNumber(String code)
    {
        // Returns the first run of digits, for example "AB12C34" gives "12", or an empty string
        // when there is none.
        Pattern p = Pattern.compile("\\d+");
        
        Matcher m = p.matcher(code);
        
        return m.find() ? m.group(0) : "";
    }
    
    public static String formatAmount(double saleAmount)
    {
        // Rounds half-up to two decimals using the default locale, so 3.456 gives "3.46", and the
        // decimal separator can be a comma in some locales.
        return String.format("%.2f", saleAmount);
    }
    
    public static String formatAmount(BigDecimal saleAmount)
    {
        return String.format("%.2f", saleAmount);
    }
    
    /**
     * 是否由1到30位字母、数字或-组成
     */
    public static boolean isAlnumDashCode(String code)
    {
        Pattern p = Pattern.compile("[A-Za-z0-9\\-]{1,30}");
        
        Matcher m = p.matcher(code);
        
        return m.matches();
    }
    
    public static boolean isAlnumCode(String code)
    {
        // matches() already spans the whole text, so the result is true only for 1 to 20 ASCII
        // letters or digits.
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{1,20}");
        
        Matcher m = p.matcher(code);
        
        return m.matches();
    }
    
    public static boolean isPlateNumber(String code)
    {
        // Exactly six characters: a letter, four letters or digits, then a letter, digit or one of
        // 挂学警军港澳, as in "A1234学".
        Pattern p = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9]{4}[a-zA-Z0-9挂学警军港澳]{1}$");
        
        Matcher m = p.matcher(code);
        
        return m.matches();
    }
    
    public static boolean isPlatePrefix(String code)
    {
        // The same first five characters with no sixth, for example "A1234".
        Pattern p = Pattern.compile("^[a-zA-Z]{1}[a-zA-Z0-9]{4}$");
        
        Matcher m = p.matcher(code);
        
        return m.matches();
    }
    
    public static boolean isAsciiAlnum(int c)
    {
        // Takes an int so a char argument widens; only the ASCII ranges count, so full-width or
        // accented letters are rejected.
        return ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || ('0' <= c && c <= '9');
    }
    
    /**
     * 是否为8位字母或数字，后接-和一位字母或数字
     */
    public static boolean isDeviceCodeFormat(String deviceCode)
    {
        // With matches(), the string must be exactly ten characters, for example "AB12CD34-5".
        Pattern p = Pattern.compile("^[a-zA-Z0-9]{8}-[a-zA-Z0-9]");
        
        Matcher m = p.matcher(deviceCode);
        
        return m.matches();
    }
    
    public static String getDeviceId()
    {
        // The session token is used as the device id.
        return AppSessionUtils.getToken();
    }
    
    public static String getAppKey()
    {
        return "YOUR_APP_KEY";
    }
    
    public static String getAppName()
    {
        return "driverapp";
    }
    
    /**
     * 取当前登录用户证件号码，仅个人用户返回
     */
    public static String getCertificateNumber()
    {
        String certificateNumber = null;
        
        JSONObject jobj = JsonUtil.parseObject(AppSessionUtils.getCertInfo());
        
        String partytype = JsonUtil.optString(jobj, "partytype");
        
        // The number is read only when partytype equals "个人"; any other party type yields null.
        if ("个人".equals(partytype))
        {
            certificateNumber = JsonUtil.optString(jobj, "certificatenumber");
        }
        
        return certificateNumber;
    }
    
    /**
     * 取当前登录用户姓名
     */
    public static String getRealName()
    {
        JSONObject jobj = JsonUtil.parseObject(AppSessionUtils.getCertInfo());
        
        return JsonUtil.optString(jobj, "realname");
    }
    
    /**
     * 取当前组织机构名称
     */
    public static String getOrganization()
    {
        JSONObject jobj = JsonUtil.parseObject(AppSessionUtils.getCertInfo());
        
        return JsonUtil.optString(jobj, "organization");
        
    }
    
    /**
     * 是否为6位字母或数字
     */
    public static boolean isSixAlnum(String text)
    {
        // matches() already spans the whole text, so the string must be exactly six ASCII letters
        // or digits.
        return Pattern.compile("[A-Za-z0-9]{6}$").matcher(text).matches();
    }
    
    public static String cityCode(String cityName)
    {
        String cityCode;
        // Maps a province short name to the same two-digit code used as a ProvinceNameMap key.
        // Names not listed, including null and full names such as "北京市", return "33".
        if ("北京".equals(cityName))
        {
            cityCode = "11";
        }
        else if ("天津".equals(cityName))
        {
            cityCode = "12";
        }
        else if ("上海".equals(cityName))
        {
            cityCode = "31";
        }
        else if ("重庆".equals(cityName))
        {
            cityCode = "50";
        }
        else if ("河北".equals(cityName))
        {
            cityCode = "13";
        }
        else if ("山西".equals(cityName))
        {
            cityCode = "14";
        }
        else if ("内蒙古".equals(cityName))
        {
            cityCode = "15";
        }
        else if ("辽宁".equals(cityName))
        {
            cityCode = "21";
        }
        else if ("吉林".equals(cityName))
        {
            cityCode = "22";
        }
        else if ("黑龙江".equals(cityName))
        {
            cityCode = "23";
        }
        else if ("江苏".equals(cityName))
        {
            cityCode = "32";
        }
        else if ("浙江".equals(cityName))
        {
            cityCode = "33";
        }
        else if ("安徽".equals(cityName))
        {
            cityCode = "34";
        }
        else if ("福建".equals(cityName))
        {
            cityCode = "35";
        }
        else if ("江西".equals(cityName))
        {
            cityCode = "36";
        }
        else if ("山东".equals(cityName))
        {
            cityCode = "37";
        }
        else if ("河南".equals(cityName))
        {
            cityCode = "41";
        }
        else if ("湖北".equals(cityName))
        {
            cityCode = "42";
        }
        else if ("湖南".equals(cityName))
        {
            cityCode = "43";
        }
        else if ("广东".equals(cityName))
        {
            cityCode = "44";
        }
        else if ("广西".equals(cityName))
        {
            cityCode = "45";
        }
        else if ("海南".equals(cityName))
        {
            cityCode = "46";
        }
        else if ("四川".equals(cityName))
        {
            cityCode = "51";
        }
        else if ("贵州".equals(cityName))
        {
            cityCode = "52";
        }
        else if ("云南".equals(cityName))
        {
            cityCode = "53";
        }
        else if ("西藏".equals(cityName))
        {
            cityCode = "54";
        }
        else if ("陕西".equals(cityName))
        {
            cityCode = "61";
        }
        else if ("甘肃".equals(cityName))
        {
            cityCode = "62";
        }
        else if ("青海".equals(cityName))
        {
            cityCode = "63";
        }
        else if ("宁夏".equals(cityName))
        {
            cityCode = "64";
        }
        else if ("新疆".equals(cityName))
        {
            cityCode = "65";
        }
        else
        {
            cityCode = "33";
        }
        return cityCode;
    }
    
    /**
     * 是否为省直辖的县级行政区
     */
    public static boolean isKnownCounty(String cityString)
    {
        // Only exact matches count, so a name without its 市 or 县 suffix, or with extra text,
        // returns false.
        return !TextUtils.isEmpty(cityString) && (
            "济源市".equals(cityString) || "天门市".equals(cityString) || "仙桃市".equals(cityString) || "潜江市".equals(
                cityString) || "神农架林区".equals(cityString) || "五指山市".equals(cityString) || "文昌市".equals(cityString) || "琼海市".equals(
                cityString) || "万宁市".equals(cityString) || "东方市".equals(cityString) || "定安县".equals(cityString) || "屯昌县".equals(
                cityString) || "澄迈县".equals(cityString) || "临高县".equals(cityString) || "白沙县".equals(cityString) || "昌江县".equals(
                cityString) || "乐东县".equals(cityString) || "陵水县".equals(cityString) || "保亭县".equals(cityString) || "琼中县".equals(
                cityString) || "儋州市".equals(cityString) || "石河子市".equals(cityString) || "阿拉尔市".equals(cityString) || "图木舒克市".equals(
                cityString) || "五家渠市".equals(cityString) || "北屯市".equals(cityString) || "铁门关市".equals(cityString) || "双河市".equals(
                cityString));
    }
    
}
