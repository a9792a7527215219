package com.nortetec.lawyer.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.nortetec.lawyer.engine.DataEngineContext;
import com.nortetec.lawyer.engine.data.AskPriceBody;
import com.nortetec.lawyer.engine.data.FirstReplyInfoBean;
import com.nortetec.lawyer.engine.data.LawyerInfoData;

/**
 * Order a legal-affairs service (type 2) and pay: SendCaseDetailActivity's business step, fed from
 * the "lawyerInfo", "price", "businessId", "businessName" and "businessDesc" extras (all optional).
 */
public class BusinessConsultActivity extends SendCaseDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean business =
                new FirstReplyInfoBean.AnswerBean.TalkListBean.LawyerBussinessBean();
        LawyerInfoData.ResultBean lawyer = (LawyerInfoData.ResultBean) getIntent().getSerializableExtra("lawyerInfo");
        if (lawyer != null) {
            business.setUserID(lawyer.getUser_id());
        }
        // Without a price the platform's legal-affairs price applies, as on the entrust screen.
        double price = getIntent().getDoubleExtra("price", 0);
        AskPriceBody sysPrice = DataEngineContext.getInstance().getSysPrice();
        if (price == 0) {
            price = sysPrice != null && sysPrice.getDocumentPrize() > 0 ? sysPrice.getDocumentPrize() : 300;
        }
        String name = getIntent().getStringExtra("businessName");
        business.setBussinessType(2);
        business.setPrice(price);
        business.setBussinessID(getIntent().getIntExtra("businessId", 0));
        business.setBussinessName(TextUtils.isEmpty(name) ? "法律事务委托" : name);
        business.setContent(getIntent().getStringExtra("businessDesc"));
        getIntent().putExtra(BUSINESS_INFO, business);
        super.onCreate(savedInstanceState);
    }
}
