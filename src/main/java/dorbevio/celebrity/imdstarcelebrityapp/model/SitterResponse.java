/*
 * Gson maps each nested class to one level of JSON object and the list to the data array. The
 * mapping follows the SerializedName keys, not the Java field names, so the field data reads
 * "response" and the field posts reads "data".
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Mirrors the reply sitter.response.data[].title (the achievements list). A missing level leaves
 * its field null.
 */
public class SitterResponse implements Serializable {

    @SerializedName("sitter")
    public SitterBody sitter;

    public static class SitterBody {

        @SerializedName("response")
        public PostsData data;
    }

    public static class PostsData {

        @SerializedName("data")
        public List<PostItem> posts;
    }

    public static class PostItem {

        @SerializedName("title")
        public String title;
    }

}
