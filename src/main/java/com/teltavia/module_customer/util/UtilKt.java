/*
 * Shared string constants naming record types such as contacts, company, leads, inquiry,
 * transaction, follow-up and follow-up plan. Code elsewhere passes or compares these exact
 * lowercase values, so editing one changes it for every user at once.
 */
package com.teltavia.module_customer.util;

import org.jetbrains.annotations.NotNull;

public final class UtilKt {
      @NotNull
      public static final String contactsType = "contacts";
      @NotNull
      public static final String companyType = "company";
      @NotNull
      public static final String leadsType = "leads";
      @NotNull
      public static final String clueType = "clue";
      @NotNull
      public static final String inquiryType = "inquiry";
      @NotNull
      public static final String transactionType = "transaction";
      @NotNull
      public static final String followupType = "followup";
      /**
       * This is the only value with an underscore, so it must be written exactly as followup_plan.
       */
      @NotNull
      public static final String followupPlanType = "followup_plan";
      @NotNull
      public static final String websiteType = "website";
      @NotNull
      public static final String whatsappType = "whatsapp";
}
