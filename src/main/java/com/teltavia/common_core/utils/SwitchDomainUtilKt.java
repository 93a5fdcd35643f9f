/*
 * Reads and toggles a domain code, "home" or "abroad", stored by MarketingUserManager, and keeps
 * BaseApplication's isCn flag in step with it. getDomainName reports the current code with a
 * localised label, saving "abroad" when none is stored; switchDomain flips the code and sets the
 * flag; initCn sets the flag from the stored code without changing it.
 */
package com.teltavia.common_core.utils;

import android.text.TextUtils;

import com.teltavia.common_core.R;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.ui.BaseApplication;

import org.jetbrains.annotations.NotNull;

public final class SwitchDomainUtilKt {

  /** 当前的域名 */
  @NotNull
  public static final DomainNameBean getDomainName() {
    /*
     * home -> 国内版
     * abroad -> 国外版
     */
    String code = MarketingUserManager.Companion.getInstance().getDomainCode();
    // An empty code is written back as "abroad", so later reads find a value; any non-empty code
    // other than "abroad" is reported as home.
    if (TextUtils.isEmpty(code)) {
      // 获取的值为空则默认为 国外版
      MarketingUserManager.Companion.getInstance().switchDomainCode("abroad");
      return new DomainNameBean(CommonUtil.INSTANCE.getString(R.string.switch_overseas_edition), "abroad");
    } else if (TextUtils.equals(code, "abroad")) {
      return new DomainNameBean(CommonUtil.INSTANCE.getString(R.string.switch_overseas_edition), "abroad");
    } else {
      return new DomainNameBean(CommonUtil.INSTANCE.getString(R.string.switch_domestic_version), "home");
    }
  }


  public static final void initCn() {
    String code = MarketingUserManager.Companion.getInstance().getDomainCode();
    // An empty code counts as "abroad" here too and sets isCn true; only a non-empty code other
    // than "abroad" sets it false.
    if (TextUtils.isEmpty(code) || TextUtils.equals(code, "abroad")) {
      BaseApplication.Companion.getInstance().setCn(true);
    } else {
      BaseApplication.Companion.getInstance().setCn(false);
    }
    new StringBuilder().append("isCn").append(BaseApplication.Companion.getInstance().isCn());
  }


  /** 切换域名  */
  @NotNull
  public static final DomainNameBean switchDomain() {
    DomainNameBean bean;
    // "abroad" switches to home; any other code, including an empty one, switches to abroad.
    if (TextUtils.equals(MarketingUserManager.Companion.getInstance().getDomainCode(), "abroad")) {
      bean = new DomainNameBean(CommonUtil.INSTANCE.getString(R.string.switch_domestic_version), "home");
    } else {
      bean = new DomainNameBean(CommonUtil.INSTANCE.getString(R.string.switch_overseas_edition), "abroad");
    }
    MarketingUserManager.Companion.getInstance().switchDomainCode(bean.getCode());
    // isCn becomes true exactly when the new code is "abroad", the same rule initCn applies.
    BaseApplication.Companion.getInstance().setCn(TextUtils.equals(bean.getCode(), "abroad"));
    new StringBuilder().append("switchDomain").append(BaseApplication.Companion.getInstance().isCn());

    return bean;
  }

}
