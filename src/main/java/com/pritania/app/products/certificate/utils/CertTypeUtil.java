/*
 * String codes for certificate issuers, used as map keys in Cert_official_website_util, so
 * changing a value changes which entry a lookup finds.
 */
package com.pritania.app.products.certificate.utils;

public class CertTypeUtil {
   /**
    * The plain regional codes put the region after EGL ("EGL-HK"), while the *_URL keys put it
    * first ("HK-EGL"), so the two sets never match each other.
    */
   public static  final  String

            GIA = "GIA",
            IGI = "IGI",
            EGL = "EGL",
            LOTUS = "LOTUS",
            HRD = "HRD",
            GRS = "GRS",
            AIGS = "AIGS",
            Gubelin = "Gubelin",
            AGS = "AGS",
            SSEF = "SSEF",
            AGL = "AGL",
            NJQSIC = "NJQSIC",
            NGTC = "NGTC",
            NGDTC = "NGDTC",
            NGSTC = "NGSTC",
            GAC = "GAC",
            GIB = "GIB",
            CGJC = "CGJC",
            CQT = "CQT",
            GDTC = "GDTC",
            BEIDA = "BEIDA",
            GTC = "GTC",
            CCGTC = "CCGTC",
            GGC = "GGC",

            GIC = "GIC",


            EGL_HK = "EGL-HK",
            EGL_AE = "EGL-AE",
            EGL_USA = "EGL-USA",
            EGL_ASIA = "EGL-ASIA",

    EGL_HK_URL = "HK-EGL",//证书需要HK参数的组织，在url中的关键字
            EGL_AE_URL = "AE-EGL",//证书需要AE参数的组织，在url中的关键字
            EGL_USA_URL = "USA-EGL",//证书需要USA参数的组织，在url中的关键字
            EGL_ASIA_URL = "ASIA-EGL";//证书需要ASIA参数的组织，在url中的关键字
}
