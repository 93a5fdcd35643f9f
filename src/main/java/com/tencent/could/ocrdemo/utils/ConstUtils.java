package com.tencent.could.ocrdemo.utils;

/**
 * 字段识别类型
 */
public class ConstUtils {
    //身份证正反面识别
    public static final String ID_CARD = "id_card";
    //身份证正反面识别
    public static final String ML_ID_CARD = "ML_id_card";
    //银行卡识别
    public static final String BANK_CARD = "bank_card";
    //营业执照识别
    public static final String BUSINESS_CARD = "business_card";
    //驾驶证识别
    public static final String DRIVER_LICENSE = "driver_license";
    //车牌识别
    public static final String CAR_CARD = "car_card";
    //行驶证识别
    public static final String VEHICLE_LICENSE = "vehicle_license";
    //Vin识别
    public static final String VIN = "vin";
}
