/*
 * Keeps the latest bank card, business card, license plate and VIN results, plus an image string,
 * in one shared instance. One screen can store them through the setters and another can read them
 * through the getters. reset clears all five fields to null between scans. A static helper formats
 * a warning-code list for display.
 */
package com.tencent.could.ocrdemo.utils;

import com.tencent.ocr.sdk.entity.BankCardOcrResult;
import com.tencent.ocr.sdk.entity.BusinessCardOcrResult;
import com.tencent.ocr.sdk.entity.CarLicensePlateResult;
import com.tencent.ocr.sdk.entity.VinOcrResult;

import java.util.List;

public class ResultDataUtils {
    /**
     * Each field starts as null and returns to null after reset, so readers must handle an empty
     * slot.
     */
    private BusinessCardOcrResult businessCardOcrResult;
    private BankCardOcrResult bankCardOcrResult;
    private CarLicensePlateResult licensePlateResult;
    private VinOcrResult vinOcrResult;
    private String baseImageString;

    public static ResultDataUtils getInstance() {
        return ResultDataUtilsHolder.INSTANCE;
    }

    private ResultDataUtils() {

    }


    public BankCardOcrResult getBankCardOcrResult() {
        return bankCardOcrResult;
    }

    public String getBaseImageString() {
        return baseImageString;
    }

    public BusinessCardOcrResult getBusinessCardOcrResult() {
        return businessCardOcrResult;
    }

    public CarLicensePlateResult getLicensePlateResult() {
        return licensePlateResult;
    }

    public VinOcrResult getVinOcrResult() {
        return vinOcrResult;
    }

    /**
     * Clears all five fields so that no result from a previous scan shows up in the next display.
     */
    public void reset() {
        baseImageString = null;
        bankCardOcrResult = null;
        businessCardOcrResult = null;
        licensePlateResult = null;
        vinOcrResult = null;
    }

    public void setBankCardOcrResult(BankCardOcrResult bankCardOcrResult) {
        this.bankCardOcrResult = bankCardOcrResult;
    }

    public void setBaseImageString(String baseImageString) {
        this.baseImageString = baseImageString;
    }

    public void setBusinessCardOcrResult(BusinessCardOcrResult businessCardOcrResult) {
        this.businessCardOcrResult = businessCardOcrResult;
    }

    public void setLicensePlateResult(CarLicensePlateResult licensePlateResult) {
        this.licensePlateResult = licensePlateResult;
    }

    public void setVinOcrResult(VinOcrResult vinOcrResult) {
        this.vinOcrResult = vinOcrResult;
    }

    public static String showWarnCode(List<Integer> warnCodeList) {
        // A null list and an empty list both give "[]".
        if (warnCodeList == null || warnCodeList.size() < 1) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Commas go only between items, so 1 and 2 become "[1,2]" and a single item gives "[1]".
        for (int i = 0; i < warnCodeList.size(); i++) {
            builder.append(warnCodeList.get(i));
            if (i < warnCodeList.size() - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        return builder.toString();
    }
    /**
     * The instance is created when getInstance first touches this class.
     */
    public static final class ResultDataUtilsHolder {
        private static ResultDataUtils INSTANCE = new ResultDataUtils();

        private ResultDataUtilsHolder() {
        }
    }
}
