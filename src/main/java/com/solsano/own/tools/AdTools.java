/*
 * Maps a class id string to one of four fixed ad id constants through a chain of exact string
 * comparisons.
 */
package com.solsano.own.tools;

public class AdTools {


    private static final String AD_jiaodian = "YOUR_AD_ID_JIAODIAN";
    private static final String AD_shanxi ="YOUR_AD_ID_SHANXI";
    private static final String AD_xian ="YOUR_AD_ID_XIAN";
    private static final String AD_yule ="YOUR_AD_ID_YULE";

    /**
     * Comparison is exact, so "01" or " 1" match nothing; a null id or any unmatched id returns
     * null, which callers must handle.
     */
    public static String getAdIdFromClassId(String classid){
        String adId = null ;

        if(classid!=null){
            if(classid.equals("1")){
                adId = AD_jiaodian;
            }else if(classid.equals("9")){
                adId = AD_xian;
            }else if(classid.equals("2")){
                adId = AD_shanxi;
            }else if(classid.equals("22")){
                adId = AD_yule;
            }
        }
        return  adId ;
    }

}
