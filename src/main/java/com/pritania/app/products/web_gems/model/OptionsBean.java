/*
 * Holds the filter choices for several product categories under one root, options, split into
 * gems, inlays, jades and parcels lists. Every filter is a List<List<String>>: the outer list
 * holds the choices and each inner list holds the strings for one choice, with no length or order
 * fixed here. The classes only store what they are given. Getters return the same list objects
 * that were set or assigned, so a change made through either side shows on the other.
 */
package com.pritania.app.products.web_gems.model;

import java.util.List;

/**
 * options starts null, so getOptions returns null until setOptions is called or the field is
 * assigned directly.
 */
public class OptionsBean {

    public OptionsEntity options;

    public void setOptions(OptionsEntity options) {
        this.options = options;
    }

    public OptionsEntity getOptions() {
        return options;
    }

    /**
     * Each category is a list, so it may hold zero, one or several entity objects; all four start
     * null.
     */
    public static class OptionsEntity {

        public List<GemsEntity> gems;
        public List<InlaysEntity> inlays;
        /**
         * jades has no getter or setter in this class and is read or written only through the
         * public field.
         */
        public List<JadesEntity> jades;
        public List<ParcelsEntity> parcels;

        /**
         * Stores the caller's list itself, not a copy, so later edits to that list change what
         * getParcels returns.
         */
        public void setParcels(List<ParcelsEntity> parcels) {
            this.parcels = parcels;
        }

        public List<ParcelsEntity> getParcels() {
            return parcels;
        }

        /**
         * setGems and setInlays replace the whole list reference; there is no method to add a
         * single entity.
         */
        public void setGems(List<GemsEntity> gems) {
            this.gems = gems;
        }

        public void setInlays(List<InlaysEntity> inlays) {
            this.inlays = inlays;
        }


        public List<GemsEntity> getGems() {
            return gems;
        }

        public List<InlaysEntity> getInlays() {
            return inlays;
        }

        /**
         * Holds nine filters for gems. Each field has both a getter and a setter, and any field
         * left unset stays null.
         */
        public static class GemsEntity {

            public List<List<String>> Oiliness;
            /**
             * Weight here is a list of choices, while GemsRubyBean stores a single int Weight for
             * one gem.
             */
            public List<List<String>> Weight;
            public List<List<String>> Place;
            public List<List<String>> Color;
            public List<List<String>> Process;
            public List<List<String>> Shape;
            public List<List<String>> Cut;
            public List<List<String>> CutMethod;
            /**
             * CertType, like the other filters, holds its choices as inner string lists and starts
             * with no entries at all.
             */
            public List<List<String>> CertType;

            /**
             * Returns the stored reference, so callers that iterate it must handle null when no
             * value was set.
             */
            public List<List<String>> getOiliness() {
                return Oiliness;
            }

            public void setOiliness(List<List<String>> Oiliness) {
                this.Oiliness = Oiliness;
            }

            public void setWeight(List<List<String>> Weight) {
                this.Weight = Weight;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setColor(List<List<String>> Color) {
                this.Color = Color;
            }

            public void setProcess(List<List<String>> Process) {
                this.Process = Process;
            }

            public void setCut(List<List<String>> Cut) {
                this.Cut = Cut;
            }

            /**
             * Cut and CutMethod are separate fields with separate setters; setting one leaves the
             * other unchanged.
             */
            public void setCutMethod(List<List<String>> CutMethod) {
                this.CutMethod = CutMethod;
            }

            public void setCertType(List<List<String>> CertType) {
                this.CertType = CertType;
            }

            public void setShape(List<List<String>> Shape) {
                this.Shape = Shape;
            }

            public List<List<String>> getWeight() {
                return Weight;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getColor() {
                return Color;
            }

            public List<List<String>> getProcess() {
                return Process;
            }

            public List<List<String>> getCut() {
                return Cut;
            }

            public List<List<String>> getCutMethod() {
                return CutMethod;
            }

            public List<List<String>> getCertType() {
                return CertType;
            }

            public List<List<String>> getShape() {
                return Shape;
            }
        }

        /**
         * Holds thirteen filters for inlays. Seven of them (MainShape, Material, Type, Style,
         * Place, Status, IsStock) have a getter and a setter. Clarity, Process, MainColor, Price,
         * Technics and Weight are reached only through their public fields.
         */
        public static class InlaysEntity {

            public List<List<String>> Clarity;
            public List<List<String>> IsStock;
            public List<List<String>> Process;
            public List<List<String>> MainColor;
            public List<List<String>> Price;
            public List<List<String>> Technics;
            public List<List<String>> Type;
            public List<List<String>> Weight;

            /**
             * Writes a field declared further down the class; Java resolves fields regardless of
             * where they are declared, so the order of the declarations does not matter.
             */
            public void setMainShape(List<List<String>> MainShape) {
                this.MainShape = MainShape;
            }

            public void setMaterial(List<List<String>> Material) {
                this.Material = Material;
            }

            public void setType(List<List<String>> Type) {
                this.Type = Type;
            }

            public void setStyle(List<List<String>> Style) {
                this.Style = Style;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setStatus(List<List<String>> Status) {
                this.Status = Status;
            }

            public List<List<String>> MainShape;
            public List<List<String>> Material;
            public List<List<String>> Style;
            public List<List<String>> Place;
            public List<List<String>> Status;

            /**
             * Like the other setters, stores the list reference as given, so passing null clears
             * the filter.
             */
            public void setIsStock(List<List<String>> IsStock) {
                this.IsStock = IsStock;
            }


            public List<List<String>> getMainShape() {
                return MainShape;
            }

            public List<List<String>> getMaterial() {
                return Material;
            }

            public List<List<String>> getType() {
                return Type;
            }

            public List<List<String>> getStyle() {
                return Style;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public List<List<String>> getIsStock() {
                return IsStock;
            }
        }

        /**
         * Holds eleven filters for jades, each with a getter and a setter and each null until set.
         */
        public static class JadesEntity {

            public List<List<String>> MainType;
            public List<List<String>> Texture;
            public List<List<String>> Price;
            public List<List<String>> Status;
            /**
             * Type1 to Type7 are seven separate fields rather than one list. Each needs its own
             * accessor pair and is set or cleared on its own.
             */
            public List<List<String>> Type1;
            public List<List<String>> Type2;
            public List<List<String>> Type3;
            public List<List<String>> Type4;
            public List<List<String>> Type5;
            public List<List<String>> Type6;
            public List<List<String>> Type7;

            /**
             * Returns the stored list directly, so a caller that adds to it changes this bean's
             * MainType.
             */
            public List<List<String>> getMainType() {
                return MainType;
            }

            public void setMainType(List<List<String>> MainType) {
                this.MainType = MainType;
            }

            public List<List<String>> getTexture() {
                return Texture;
            }

            public void setTexture(List<List<String>> Texture) {
                this.Texture = Texture;
            }

            public List<List<String>> getPrice() {
                return Price;
            }

            public void setPrice(List<List<String>> Price) {
                this.Price = Price;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public void setStatus(List<List<String>> Status) {
                this.Status = Status;
            }

            public List<List<String>> getType1() {
                return Type1;
            }

            public void setType1(List<List<String>> Type1) {
                this.Type1 = Type1;
            }

            public List<List<String>> getType2() {
                return Type2;
            }

            public void setType2(List<List<String>> Type2) {
                this.Type2 = Type2;
            }

            public List<List<String>> getType3() {
                return Type3;
            }

            public void setType3(List<List<String>> Type3) {
                this.Type3 = Type3;
            }

            public List<List<String>> getType4() {
                return Type4;
            }

            public void setType4(List<List<String>> Type4) {
                this.Type4 = Type4;
            }

            public List<List<String>> getType5() {
                return Type5;
            }

            public void setType5(List<List<String>> Type5) {
                this.Type5 = Type5;
            }

            public List<List<String>> getType6() {
                return Type6;
            }

            public void setType6(List<List<String>> Type6) {
                this.Type6 = Type6;
            }

            public List<List<String>> getType7() {
                return Type7;
            }

            public void setType7(List<List<String>> Type7) {
                this.Type7 = Type7;
            }
        }

        /**
         * Holds nine filters for parcels. Every one has a getter and a setter, and each starts
         * null.
         */
        public static class ParcelsEntity {

            public List<List<String>> Shape;
            /**
             * OtherSize and Size are independent fields; setting one does not touch the other.
             */
            public List<List<String>> OtherSize;
            public List<List<String>> Weight;
            public List<List<String>> Size;
            public List<List<String>> Color;
            public List<List<String>> Place;
            public List<List<String>> Status;
            /**
             * OnShelves here is a list of choices, while GemsRubyBean keeps a single int OnShelves
             * per gem.
             */
            public List<List<String>> OnShelves;
            public List<List<String>> Clarity;

            public List<List<String>> getOtherSize() {
                return OtherSize;
            }

            public void setOtherSize(List<List<String>> OtherSize) {
                this.OtherSize = OtherSize;
            }

            public List<List<String>> getWeight() {
                return Weight;
            }

            public void setWeight(List<List<String>> Weight) {
                this.Weight = Weight;
            }

            public List<List<String>> getSize() {
                return Size;
            }

            public void setSize(List<List<String>> Size) {
                this.Size = Size;
            }

            public void setShape(List<List<String>> Shape) {
                this.Shape = Shape;
            }

            public void setColor(List<List<String>> Color) {
                this.Color = Color;
            }

            public void setClarity(List<List<String>> Clarity) {
                this.Clarity = Clarity;
            }

            public void setPlace(List<List<String>> Place) {
                this.Place = Place;
            }

            public void setStatus(List<List<String>> Status) {
                this.Status = Status;
            }

            public void setOnShelves(List<List<String>> OnShelves) {
                this.OnShelves = OnShelves;
            }


            public List<List<String>> getShape() {
                return Shape;
            }

            public List<List<String>> getColor() {
                return Color;
            }

            /**
             * Like every getter here, returns the stored list as is: null if setClarity was never
             * called and the field never assigned.
             */
            public List<List<String>> getClarity() {
                return Clarity;
            }

            public List<List<String>> getPlace() {
                return Place;
            }

            public List<List<String>> getStatus() {
                return Status;
            }

            public List<List<String>> getOnShelves() {
                return OnShelves;
            }
        }
    }
}
