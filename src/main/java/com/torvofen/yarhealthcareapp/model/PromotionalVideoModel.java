/*
 * Describes one promotional or educational media item from JSON. It holds an id, a name and a type
 * name, a video URL with its own type name, image and thumbnail URLs, and PDF links in a default
 * and an Arabic form. The home-screen model uses this same type for both its promotion list and
 * its health education list. All values are stored as given, and any key absent from the JSON
 * stays null.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionalVideoModel implements Serializable {

    /**
     * imageUrl and thumbnailImageUrl come from independent keys. Nothing here falls back from one
     * to the other when one is null.
     */
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * arabicPdfUrl and pdfUrl are kept as separate values, and nothing here chooses between them.
     */
    @Expose
    @SerializedName("arabicPdfUrl")
    private String arabicPdfUrl;
    @Expose
    @SerializedName("pdfUrl")
    private String pdfUrl;
    @Expose
    @SerializedName("thumbnailImageUrl")
    private String thumbnailImageUrl;
    @Expose
    @SerializedName("videoTypeName")
    private String videoTypeName;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;
    /**
     * Boxed Integer, so it is null when the key is missing and must be checked before unboxing to
     * int.
     */
    @Expose
    @SerializedName("promotionId")
    private Integer promotionId;
    @Expose
    @SerializedName("promotionName")
    private String promotionName;
    @Expose
    @SerializedName("promotionTypeName")
    private String promotionTypeName;

    /**
     * 
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        // Returns the stored string unchanged; it is not checked to be a well-formed URL.
        return imageUrl;
    }

    /**
     * 
     * @param imageUrl
     *     The ImageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 
     * @return
     *     The arabicPdfUrl
     */
    public String getArabicPdfUrl() {
        return arabicPdfUrl;
    }

    /**
     * 
     * @param arabicPdfUrl
     *     The ArabicPdfUrl
     */
    public void setArabicPdfUrl(String arabicPdfUrl) {
        this.arabicPdfUrl = arabicPdfUrl;
    }

    /**
     * 
     * @return
     *     The pdfUrl
     */
    public String getPdfUrl() {
        return pdfUrl;
    }

    /**
     * 
     * @param pdfUrl
     *     The PdfUrl
     */
    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    /**
     * 
     * @return
     *     The thumbnailImageUrl
     */
    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    /**
     * 
     * @param thumbnailImageUrl
     *     The ThumbnailImageUrl
     */
    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    /**
     * 
     * @return
     *     The videoTypeName
     */
    public String getVideoTypeName() {
        return videoTypeName;
    }

    /**
     * 
     * @param videoTypeName
     *     The VideoTypeName
     */
    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    /**
     * 
     * @return
     *     The videoUrl
     */
    public String getVideoUrl() {
        // The URL and videoTypeName are plain strings stored apart, and no check here ties the
        // form of the link to the type name.
        return videoUrl;
    }

    /**
     * 
     * @param videoUrl
     *     The VideoUrl
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 
     * @return
     *     The promotionId
     */
    public Integer getPromotionId() {
        return promotionId;
    }

    /**
     * 
     * @param promotionId
     *     The PromotionId
     */
    public void setPromotionId(Integer promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * 
     * @return
     *     The promotionName
     */
    public String getPromotionName() {
        return promotionName;
    }

    /**
     * 
     * @param promotionName
     *     The PromotionName
     */
    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * 
     * @return
     *     The promotionTypeName
     */
    public String getPromotionTypeName() {
        // Free text from the server, so matching on it is a string comparison that must handle
        // null.
        return promotionTypeName;
    }

    /**
     * 
     * @param promotionTypeName
     *     The PromotionTypeName
     */
    public void setPromotionTypeName(String promotionTypeName) {
        this.promotionTypeName = promotionTypeName;
    }

}
