package com.pritania.app.setting.tye;

import java.util.List;

/**
 * The address book of assets/address.json: countries (g) with their provinces (z: p) and cities
 * (c: n), each name in Chinese (CHA) and English (EN).
 */
public class AddressBean {
    private List<CitylistEntity> citylist;

    public List<CitylistEntity> getCitylist() {
        return citylist;
    }

    public static class NameEntity {
        private String CHA;
        private String EN;

        public String getCHA() {
            return CHA;
        }

        public String getEN() {
            return EN;
        }
    }

    public static class CitylistEntity {
        private NameEntity g;
        private List<ZEntity> z;

        public NameEntity getG() {
            return g;
        }

        public List<ZEntity> getZ() {
            return z;
        }

        public static class ZEntity {
            private NameEntity p;
            private List<CEntity> c;

            public NameEntity getP() {
                return p;
            }

            public List<CEntity> getC() {
                return c;
            }

            public static class CEntity {
                private NameEntity n;

                public NameEntity getN() {
                    return n;
                }
            }
        }
    }
}
