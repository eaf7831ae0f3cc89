/*
 * Holds one row's data as plain fields with getters and setters, nearly all of them Strings; only
 * the row's layout type is an int. The home-list adapter reads the type, image and name, while the
 * rate and more-apps dialogs read the name and redirectPackageID of app entries. Flags are kept as
 * the text they were given, not as booleans.
 */
package com.miritra.oldhindisongs.model;

/**
 * One entry of the categories XML: a category, a featured or trending item, or a row that
 * TabsActivity adds to lay out the home list. categoryIsSingleVideo is the row's view type.
 */
public class Category {
    /**
     * Java's default of 0 means a Category whose type is never set is laid out and bound as the
     * slider strip row; for a non-empty query the adapter's filter keeps only types 6 and 7.
     */
    private int categoryIsSingleVideo;
    private String ID;
    private String isRedirect;
    private String isActive;
    /**
     * For an app entry in the rate or more-apps dialogs this is appended to the store URL, so it
     * must be the bare package name.
     */
    private String redirectPackageID;
    /**
     * Shown under the item image and matched, lowercased, by the adapter's filter; in the dialogs
     * it is the label in the list.
     */
    private String name;
    private String APPYTKEY;
    private String keyword;
    /**
     * Handed to Picasso as the address to load.
     */
    private String image;
    private String categoryContent;
    /**
     * Kept as text; nothing here checks that it is a number.
     */
    private String maxRecords;
    /**
     * playListCode, singleVideoID and the featured and trending codes are stored as given; this
     * class does not check them against the isPlayList or isSingalVideo flags.
     */
    private String playListCode;
    private String isPlayList;
    private String isSingalVideo;
    private String singleVideoID;
    private String isFeaturedPlaylist;
    private String featuredPlaylistCode;
    private String isFeaturedSingalVideo;
    private String featuredSingalVideoCode;
    private String featuredSingalRedirectionPackage;
    private String trendingVideoURL;
    private String trendingRedirectionPackage;

    /**
     * Read by both getItemViewType and onBindViewHolder, so a change made after the adapter is set
     * shows only once the row is rebound.
     */
    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getRedirectPackageID() {
        return redirectPackageID;
    }

    public void setRedirectPackageID(String redirectPackageID) {
        this.redirectPackageID = redirectPackageID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAPPYTKEY() {
        return APPYTKEY;
    }

    public void setAPPYTKEY(String APPYTKEY) {
        this.APPYTKEY = APPYTKEY;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryContent() {
        return categoryContent;
    }

    public void setCategoryContent(String categoryContent) {
        this.categoryContent = categoryContent;
    }

    public String getMaxRecords() {
        return maxRecords;
    }

    public void setMaxRecords(String maxRecords) {
        this.maxRecords = maxRecords;
    }

    public String getPlayListCode() {
        return playListCode;
    }

    public void setPlayListCode(String playListCode) {
        this.playListCode = playListCode;
    }

    public String getIsPlayList() {
        return isPlayList;
    }

    public void setIsPlayList(String isPlayList) {
        this.isPlayList = isPlayList;
    }

    public String getIsSingalVideo() {
        return isSingalVideo;
    }

    public void setIsSingalVideo(String isSingalVideo) {
        this.isSingalVideo = isSingalVideo;
    }

    public String getSingleVideoID() {
        return singleVideoID;
    }

    public void setSingleVideoID(String singleVideoID) {
        this.singleVideoID = singleVideoID;
    }

    public String getIsFeaturedPlaylist() {
        return isFeaturedPlaylist;
    }

    public void setIsFeaturedPlaylist(String isFeaturedPlaylist) {
        this.isFeaturedPlaylist = isFeaturedPlaylist;
    }

    public String getFeaturedPlaylistCode() {
        return featuredPlaylistCode;
    }

    public void setFeaturedPlaylistCode(String featuredPlaylistCode) {
        this.featuredPlaylistCode = featuredPlaylistCode;
    }

    public String getIsFeaturedSingalVideo() {
        return isFeaturedSingalVideo;
    }

    public void setIsFeaturedSingalVideo(String isFeaturedSingalVideo) {
        this.isFeaturedSingalVideo = isFeaturedSingalVideo;
    }

    public String getFeaturedSingalVideoCode() {
        return featuredSingalVideoCode;
    }

    public void setFeaturedSingalVideoCode(String featuredSingalVideoCode) {
        this.featuredSingalVideoCode = featuredSingalVideoCode;
    }

    public String getFeaturedSingalRedirectionPackage() {
        return featuredSingalRedirectionPackage;
    }

    public void setFeaturedSingalRedirectionPackage(String featuredSingalRedirectionPackage) {
        this.featuredSingalRedirectionPackage = featuredSingalRedirectionPackage;
    }

    public String getTrendingVideoURL() {
        return trendingVideoURL;
    }

    public void setTrendingVideoURL(String trendingVideoURL) {
        this.trendingVideoURL = trendingVideoURL;
    }

    public String getTrendingRedirectionPackage() {
        return trendingRedirectionPackage;
    }

    public void setTrendingRedirectionPackage(String trendingRedirectionPackage) {
        this.trendingRedirectionPackage = trendingRedirectionPackage;
    }
}
