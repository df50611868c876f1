/*
 * Builds two lookup tables keyed by the CertTypeUtil issuer codes: one maps each code to an
 * official website address, the other to a localized display name read from string resources. Each
 * call creates and returns a new mutable HashMap, so a caller can edit its copy without affecting
 * later calls. Both maps cover the same 25 base codes, and the name map also carries the four
 * regional EGL codes, which the address map lacks.
 */
package com.pritania.app.products.certificate.utils;

import android.content.Context;

import com.pritania.app.R;

import java.util.HashMap;

public class Cert_official_website_util {



    /**
     * Keys come from CertTypeUtil constants, so changing a constant's value moves its entry; codes
     * not put here, such as EGL-HK, EGL-AE, EGL-USA and EGL-ASIA, give null from get.
     */
    public  static HashMap<String,String> getCertOfficialWebsiteUrlMap(){
        HashMap<String, String> certOfficialWebsiteUrlMap = new HashMap<>();
        // Each put replaces any earlier value for the same key, so a code listed twice would keep
        // only its last address.
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GIA, "https://www.gia.edu/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.IGI, "http://www.igiworldwide.com/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.EGL, "http://www.eglhk.com.hk/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.HRD, "https://my.hrdantwerp.com/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GRS,
                "http://gemresearch.ch/grs-report-verification/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.AIGS,
                "http://www.aigsthailand.com/Check_Certificate.aspx");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.Gubelin,
                "http://www.gubelin.com/en/gemmology/gemlab/report-verification");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.LOTUS, "http://www.lotusgemology.com/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.AGS,
                "https://www.americangemsociety.org/en/agslabs");
        // The key is present with an empty string rather than left out, so containsKey is true and
        // get returns "" for SSEF, and likewise for AGL and GAC below, and callers must treat ""
        // and null as separate cases.
        certOfficialWebsiteUrlMap.put(CertTypeUtil.SSEF, "");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.AGL,
                "");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.NGTC, "http://www.ngtc.com.cn/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.BEIDA,
                "http://www.pkugac.com/Index.asp");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GTC,
                "http://www.gtc-china.cn/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GIC, "http://www.gic.cug.edu.cn/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.NJQSIC, "http://www.njc.com.cn/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.CCGTC, "http://www.ccgtc.com/gtc/app_index.html");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.NGSTC, "http://www.ngstc.cn/MC/index.aspx");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GDTC, "http://www.gdtc.cc/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.NGDTC, "http://www.sdim.cn/ngdtc/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.CQT, "http://www.chinacqtc.com/web/Default.aspx");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GAC, "");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GIB, "http://www.cugbgem.org/frontView");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.CGJC, "http://www.cgjc.org.cn/");
        certOfficialWebsiteUrlMap.put(CertTypeUtil.GGC, "http://zb.fytest.com/");
        // Holds 25 entries, one per base code in CertTypeUtil.
        return certOfficialWebsiteUrlMap;
    }

    /**
     * Maps each certificate type to the localized name of its official website.
     */
    public static HashMap<String, String> getCertOfficialWebsiteNameMap(Context context) {
        // Names are read from the Context's resources on every call, so they follow that context's
        // configuration, such as language, at the time of the call.
        HashMap<String, String> certOfficialWebsiteNameMap = new HashMap<>();
        // The four regional keys are literals equal to the CertTypeUtil EGL_* values, each mapped
        // to an empty name, so editing either side alone breaks the match.
        certOfficialWebsiteNameMap.put("EGL-USA", "");
        certOfficialWebsiteNameMap.put("EGL-HK", "");
        certOfficialWebsiteNameMap.put("EGL-AE", "");
        certOfficialWebsiteNameMap.put("EGL-ASIA", "");
        // Each base code maps to its own official_website_ string resource, so adding a code needs
        // both a new resource and a put here.
        certOfficialWebsiteNameMap.put(CertTypeUtil.GIA, context.getString(R.string.official_website_GIA));
        certOfficialWebsiteNameMap.put(CertTypeUtil.IGI, context.getString(R.string.official_website_IGI));
        certOfficialWebsiteNameMap.put(CertTypeUtil.EGL, context.getString(R.string.official_website_EGL));
        certOfficialWebsiteNameMap.put(CertTypeUtil.HRD, context.getString(R.string.official_website_HRD));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GRS, context.getString(R.string.official_website_GRS));
        certOfficialWebsiteNameMap.put(CertTypeUtil.AIGS, context.getString(R.string.official_website_AIGS));
        certOfficialWebsiteNameMap.put(CertTypeUtil.Gubelin, context.getString(R.string.official_website_Gubelin));
        certOfficialWebsiteNameMap.put(CertTypeUtil.LOTUS, context.getString(R.string.official_website_LOTUS));
        certOfficialWebsiteNameMap.put(CertTypeUtil.AGS, context.getString(R.string.official_website_AGS));
        certOfficialWebsiteNameMap.put(CertTypeUtil.SSEF, context.getString(R.string.official_website_SSEF));
        certOfficialWebsiteNameMap.put(CertTypeUtil.AGL, context.getString(R.string.official_website_AGL));
        certOfficialWebsiteNameMap.put(CertTypeUtil.NGTC, context.getString(R.string.official_website_NGTC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.BEIDA, context.getString(R.string.official_website_BEIDA));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GTC, context.getString(R.string.official_website_GTC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GIC, context.getString(R.string.official_website_GIC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.NJQSIC, context.getString(R.string.official_website_NJQSIC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.CCGTC, context.getString(R.string.official_website_CCGTC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.NGSTC, context.getString(R.string.official_website_NGSTC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GDTC, context.getString(R.string.official_website_GDTC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.NGDTC, context.getString(R.string.official_website_NGDTC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.CQT, context.getString(R.string.official_website_CQT));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GAC, context.getString(R.string.official_website_GAC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GIB, context.getString(R.string.official_website_GIB));
        certOfficialWebsiteNameMap.put(CertTypeUtil.CGJC, context.getString(R.string.official_website_CGJC));
        certOfficialWebsiteNameMap.put(CertTypeUtil.GGC, context.getString(R.string.official_website_GGC));
        return certOfficialWebsiteNameMap;
    }

}
