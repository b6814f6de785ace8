package com.prirovia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Messages {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("recipient_id")
    @Expose
    private String recipientId;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("media")
    @Expose
    private String media;
    @SerializedName("media_thumb")
    @Expose
    private String mediaThumb;
    /**
     * Boxed, so a null or missing value leaves it null; unboxing into an int then throws
     * NullPointerException.
     */
    @SerializedName("added")
    @Expose
    private Integer added;
    /**
     * Kept as the raw string from the server; numeric checks need parsing first.
     */
    @SerializedName("read")
    @Expose
    private String read;
    @SerializedName("likes")
    @Expose
    private String likes;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a string, a Double for
     * numbers, a map or a list. Callers must check the type before use.
     */
    @SerializedName("job_id")
    @Expose
    private Object jobId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("user_deleted")
    @Expose
    private String userDeleted;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("responded")
    @Expose
    private String responded;
    @SerializedName("recipient_read")
    @Expose
    private String recipientRead;
    @SerializedName("caption")
    @Expose
    private String caption;
    /**
     * Boxed like added: null when the key is absent or null.
     */
    @SerializedName("timeago")
    @Expose
    private Integer timeago;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("comment_added")
    @Expose
    private String commentAdded;
    /**
     * Starts as an empty list, so an absent users key yields an empty list, while an explicit JSON
     * null sets it to null.
     */
    @SerializedName("users")
    @Expose
    private List<User> users = new ArrayList<User>();


    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The recipientId
     */
    public String getRecipientId() {
        return recipientId;
    }

    /**
     *
     * @param recipientId
     * The recipient_id
     */
    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    /**
     *
     * @return
     * The parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     *
     * @param parentId
     * The parent_id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     *
     * @return
     * The media
     */
    public String getMedia() {
        return media;
    }

    /**
     *
     * @param media
     * The media
     */
    public void setMedia(String media) {
        this.media = media;
    }

    /**
     *
     * @return
     * The mediaThumb
     */
    public String getMediaThumb() {
        return mediaThumb;
    }

    /**
     *
     * @param mediaThumb
     * The media_thumb
     */
    public void setMediaThumb(String mediaThumb) {
        this.mediaThumb = mediaThumb;
    }

    /**
     *
     * @return
     * The added
     */
    public Integer getAdded() {
        return added;
    }

    /**
     *
     * @param added
     * The added
     */
    public void setAdded(Integer added) {
        this.added = added;
    }

    /**
     *
     * @return
     * The read
     */
    public String getRead() {
        return read;
    }

    /**
     *
     * @param read
     * The read
     */
    public void setRead(String read) {
        this.read = read;
    }

    /**
     *
     * @return
     * The likes
     */
    public String getLikes() {
        return likes;
    }

    /**
     *
     * @param likes
     * The likes
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     *
     * @return
     * The jobId
     */
    public Object getJobId() {
        return jobId;
    }

    /**
     *
     * @param jobId
     * The job_id
     */
    public void setJobId(Object jobId) {
        this.jobId = jobId;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The userDeleted
     */
    public String getUserDeleted() {
        return userDeleted;
    }

    /**
     *
     * @param userDeleted
     * The user_deleted
     */
    public void setUserDeleted(String userDeleted) {
        this.userDeleted = userDeleted;
    }

    /**
     *
     * @return
     * The updated
     */
    public String getUpdated() {
        return updated;
    }

    /**
     *
     * @param updated
     * The updated
     */
    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     *
     * @return
     * The responded
     */
    public String getResponded() {
        return responded;
    }

    /**
     *
     * @param responded
     * The responded
     */
    public void setResponded(String responded) {
        this.responded = responded;
    }

    /**
     *
     * @return
     * The recipientRead
     */
    public String getRecipientRead() {
        return recipientRead;
    }

    /**
     *
     * @param recipientRead
     * The recipient_read
     */
    public void setRecipientRead(String recipientRead) {
        this.recipientRead = recipientRead;
    }

    /**
     *
     * @return
     * The caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     *
     * @param caption
     * The caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     *
     * @return
     * The timeago
     */
    public Integer getTimeago() {
        return timeago;
    }

    /**
     *
     * @param timeago
     * The timeago
     */
    public void setTimeago(Integer timeago) {
        this.timeago = timeago;
    }

    /**
     *
     * @return
     * The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     *
     * @param comment
     * The comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     *
     * @return
     * The commentAdded
     */
    public String getCommentAdded() {
        return commentAdded;
    }

    /**
     *
     * @param commentAdded
     * The comment_added
     */
    public void setCommentAdded(String commentAdded) {
        this.commentAdded = commentAdded;
    }

    /**
     *
     * @return
     * The users
     */
    public List<User> getUser() {
        // Gson reads and writes the field directly, so these accessor names play no part in JSON
        // mapping. Returns the live list, so changes to it change this message.
        return users;
    }

    /**
     *
     * @param users
     * The users
     */
    public void setUsers(List<User> users) {
        // Stores the given list itself with no copy; null is accepted, and getUser then returns
        // null.
        this.users = users;
    }

}
