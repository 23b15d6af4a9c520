/*
 * Looks up a six-digit code string for an industry name, using two fixed parallel arrays that are
 * copied into a hash map once when the class loads.
 */
package tf56.wallet.compat.utils;

import java.util.HashMap;
import java.util.Map;

public class IndustryCodes {
    private static final String [] INDUSTRY_NAMES = {
        "物流" , "餐饮美食" , "汽车服务" , "运动休闲" , "地产小区" , "购物服务" , "生活服务" ,
        "宾馆酒店" , "旅游景点" ,"政府机构", "文化教育" , "交通设施", "金融行业", "地名地址",
        "公共设施" ,  "公司企业",  
    };
    private static final String [] INDUSTRY_CODES = {
        "560000", "010000", "020000", "030000", "040000", "050000", "060000" ,
        "080000", "090000", "100000", "110000", "120000","130000", "140000",
        "160000", "070000", "150000"
    };

    private static Map<String , String> nameToCode = new HashMap<String,String>();
    
    static {
        // Pairs each name with the code at the same index, iterating over the names array.
        for(int index = 0 ; index < INDUSTRY_NAMES.length ; index ++){
            nameToCode.put(INDUSTRY_NAMES[index], INDUSTRY_CODES[index]);
        }
    }
    
    /**
     * Returns null for any name not in the table, including null.
     */
    public static String getIndustryCode(String name){
        return nameToCode.get(name);
    }
}
