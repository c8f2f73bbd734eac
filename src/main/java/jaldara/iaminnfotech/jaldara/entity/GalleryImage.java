/*
 * Pairs an image URL with its caption; the constructor sets both, and only getters expose them.
 */
package jaldara.iaminnfotech.jaldara.entity;

public class GalleryImage {
    private String imageUrl;
    private String caption;

    public GalleryImage(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
