/*
 * Turns typed or picked contacts into chip tokens for an email recipient field. getViewForObject
 * routes each new token: one that already has a type, or whose address fails validation, is drawn
 * at once by buildMySpanForObject. A valid untyped address is kept in mEmailPerson and sent to the
 * view model as a one-item lookup, and no view is returned for it. init must run first so the
 * lookup result is observed; on success each returned person takes the stored address and names
 * and is added again through simulateSelectingPersonFromList. Duplicates are dropped by address or
 * id before a chip is inflated.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import com.teltavia.common_core.bean.EmailPerson;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.network.state.StateLiveData;
import com.teltavia.common_core.ui.activity.BaseParentActivity;
import com.teltavia.common_core.utils.GsonUtil;
import com.teltavia.common_core.widget.tokenautocomplete.TokenCompleteTextView;
import com.teltavia.module_me.R;
import com.teltavia.module_me.email.model.CreateEmailViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ContactsCompletionView extends TokenCompleteTextView<EmailPerson> {
    /**
     * Person most recently sent for lookup; init's success callback copies its address, nickname
     * and nickNameAddress onto every returned person. Only one is held, so each new lookup
     * replaces it.
     */
    private EmailPerson mEmailPerson;
    public interface ContactsCompletionCallBack{
        void resultListener(@NonNull EmailPerson emailPerson,ContactsCompletionView contactsCompletionView);
    }
    /**
     * While this is null, getViewForObject builds no chip and returns null for every token.
     */
    public ContactsCompletionCallBack listener;

    public InputConnection testAccessibleInputConnection;
    /**
     * Tokens whose address equals this person's are skipped by shouldIgnoreToken; null turns the
     * check off.
     */
    public EmailPerson personToIgnore;
    public void setPersonToIgnore(EmailPerson personToIgnore) {
        this.personToIgnore = personToIgnore;
    }

    public void setListener(ContactsCompletionCallBack listener) {
        this.listener = listener;
    }

    public CreateEmailViewModel viewModel=new CreateEmailViewModel();
    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /*用于校验邮箱有效性 以及输完回车手动选择后的不同样式*/


    private Boolean emailIsValid(@NonNull EmailPerson emailPerson){

        // An empty address counts as invalid, which sends the token down the manual-entry path in
        // getViewForObject.
        if (TextUtils.isEmpty(emailPerson.getEmailAddress())){
            return false;
        }
        String TempEmail=emailPerson.getEmailAddress().trim();

        if (TempEmail.contains("<")&&TempEmail.contains(">")){
            int startIndex = TempEmail.lastIndexOf("<");
            int endIndex = TempEmail.length() - 1;
            TempEmail=TempEmail.substring(startIndex+1,endIndex);

        }

        return CommonUtil.INSTANCE.isValidEmail(TempEmail);
    }

    @Override
    public EmailPerson defaultObject(String completionText) {
        EmailPerson emailPerson=new EmailPerson(completionText, completionText);
        emailPerson.setNickNameAddress(completionText);
        return emailPerson;
    }





    /**
     * The request holds a single "emailList" entry: the address, wrapped in a one-element list and
     * made into a string by GsonUtil.
     */
    private HashMap<String,Object>getInquiryParams(String email_Person){
        HashMap<String,Object>map=new HashMap<>();
        List<String> emailAddressList = new ArrayList<>();
        emailAddressList.add(email_Person);
        map.put("emailList",GsonUtil.GsonString(emailAddressList));
        return map;
    }



    @Override
    public View getViewForObject(EmailPerson person) {
        if (listener!=null){
            // Any non-empty type skips validation and lookup and goes straight to chip building.
            if (!TextUtils.isEmpty(person.getType())){

                return buildMySpanForObject(person);
            }
            // Invalid or empty addresses are marked "0", so buildMySpanForObject parses and
            // re-validates them and can downgrade them to "-1".
            if (!emailIsValid(person)){//手动回车

                person.setType("0");
                return buildMySpanForObject(person);
            }
            // Stored before the request because the success callback reads it to restore the
            // address and names on the returned people.
            mEmailPerson=person;



            HashMap<String,Object>map=getInquiryParams(person.getEmailAddress());
            viewModel.getInquiryAndCompanyInfoByEmails(map);
            listener.resultListener(person,this);
        }

        return null;
    }
    /**
     * Returns null, adding no chip, when the person has neither address nor email, or is already a
     * token per filterEmailPerson. A missing address is filled from getEmail first, so that value
     * is what gets shown and checked.
     */
    public EmailTokenTextView buildMySpanForObject(EmailPerson person) {
        if (TextUtils.isEmpty(person.getEmailAddress())){
            if (TextUtils.isEmpty(person.getEmail())){
                return null;
            }else {
                person.setEmailAddress(person.getEmail());
            }
        }
        if (filterEmailPerson(person)){
            return null;
        }


        //Inflate our TextView from XML
        EmailTokenTextView view = (EmailTokenTextView) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.email_contact_token, (ViewGroup) getParent(), false);
        // Type "0" is the manual path: the name and address are parsed from the text, and a failed
        // validation changes the type to "-1" before the icon is picked.
        if (android.text.TextUtils.equals(person.getType(),"0")){
            String TempEmail=person.getEmailAddress().trim();
            if (TempEmail.contains("<")&&TempEmail.contains(">")){

                int startIndex = TempEmail.lastIndexOf("<");
                String nickName=TempEmail.substring(0,startIndex);
                int endIndex = TempEmail.length() - 1;
                String emailAdress=TempEmail.substring(startIndex+1,endIndex);
                if (TextUtils.isEmpty(nickName)){
                    person.setNickName(emailAdress);
                    view.setText(emailAdress);
                }else {
                    person.setNickName(nickName);
                    view.setText(nickName);
                }
                if (!CommonUtil.INSTANCE.isValidEmail(emailAdress)){

                    person.setType("-1");
                }

            }else {
                String displayString = person.getNickName();
                if (TextUtils.isEmpty(displayString)){
                    displayString=person.getEmailAddress();
                    person.setNickName(displayString);
                }
                if (!CommonUtil.INSTANCE.isValidEmail(person.getEmailAddress())){
                    person.setType("-1");
                }
                view.setText(displayString);
            }
            // Runs after any "-1" downgrade so the icon matches the final type.
            view.setLeftIcon(person.getType());

        }else {
            // Typed contacts keep their type unchanged. Only a missing nickname is filled: from
            // the text before the last '<', from the bracketed address when that text is empty, or
            // else from the whole address.
            String nickName = person.getNickName();
            if (TextUtils.isEmpty(nickName)){

                String TempEmail=person.getEmailAddress();

                if (TempEmail.contains("<")&&TempEmail.contains(">")){

                    int startIndex = TempEmail.lastIndexOf("<");
                    nickName=TempEmail.substring(0,startIndex);
                    if (TextUtils.isEmpty(nickName)){

                        int endIndex = TempEmail.length() - 1;
                        nickName=TempEmail.substring(startIndex+1,endIndex);
                    }
                }else {
                    nickName=person.getEmailAddress();
                }
                person.setNickName(nickName);
            }
            view.setText(nickName);
            view.setLeftIcon(person.getType());

        }


        return view;

    }

    /**
     * Must be called with the hosting activity before tokens are added, or lookup results never
     * reach the field. Each successful result is merged with mEmailPerson and re-added; results
     * are skipped while mEmailPerson is null.
     */
    public void init(@NonNull BaseParentActivity mActivity){
        viewModel.getGetInquiryAndCompanyInfoByEmailsList().observeState(mActivity, new Function1<StateLiveData<List<EmailPerson>>.ListenerBuilder, Unit>() {
            @Override
            public Unit invoke(StateLiveData<List<EmailPerson>>.ListenerBuilder listenerBuilder) {
                listenerBuilder.onSuccess(new Function1<List<EmailPerson>, Unit>() {
                    @Override
                    public Unit invoke(List<EmailPerson> emailPeople) {
                        for (int i = 0; i < emailPeople.size(); i++) {
                            EmailPerson emailPerson=emailPeople.get(i);
                            if (mEmailPerson!=null){
                                emailPerson.setEmailAddress(mEmailPerson.getEmailAddress());
                                emailPerson.setNickName(mEmailPerson.getNickName());
                                emailPerson.setNickNameAddress(mEmailPerson.getNickNameAddress());
                                simulateSelectingPersonFromList(emailPerson);
                            }

                        }
                        return null;
                    }

                });
                return null;
            }
        });
    }



    /**
     * Compares the raw addresses exactly, with no trimming and no bracket extraction.
     */
    @Override
    public boolean shouldIgnoreToken(EmailPerson token) {
        if (personToIgnore == null) return false;

        return personToIgnore.getEmailAddress().equals(token.getEmailAddress());
    }

    public void simulateSelectingPersonFromList(EmailPerson person) {
        convertSelectionToString(person);
        replaceText(currentCompletionText());
    }
    private Boolean filterEmailPerson(EmailPerson emailPerson){
        //邮箱类
        if (TextUtils.isEmpty(emailPerson.getId())){
            /*邮箱地址匹配则过滤*/
            String templatePerson=getEmail(emailPerson);
            List<EmailPerson>objectsTemp=getObjects();
            for (int i = 0; i <getObjects().size(); i++) {
                if (android.text.TextUtils.equals(getEmail(objectsTemp.get(i)),templatePerson)){
                    return true;
                }
            }
        }else {
              if (getObjects()!=null&&getObjects().size()>0){
                  List<EmailPerson>objectsTemp=getObjects();
                  for (int i = 0; i <getObjects().size(); i++) {
                      if (android.text.TextUtils.equals(objectsTemp.get(i).getId(),emailPerson.getId())){
                          return true;
                      }
                  }
              }

        }
        return false;
    }
    /**
     * Same bracket extraction as emailIsValid but with no validation; text that lacks either
     * bracket is returned trimmed.
     */
    private String getEmail(EmailPerson emailPerson){
        String TempEmail=emailPerson.getEmailAddress().trim();
        if (TempEmail.contains("<")&&TempEmail.contains(">")){
            int startIndex = TempEmail.lastIndexOf("<");
            int endIndex = TempEmail.length() - 1;
            return TempEmail.substring(startIndex+1,endIndex);
        }
        return TempEmail;

    }

    /**
     * Keeps the connection the superclass created in testAccessibleInputConnection and returns it
     * unchanged.
     */
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        testAccessibleInputConnection = ic;
        return ic;
    }


}
