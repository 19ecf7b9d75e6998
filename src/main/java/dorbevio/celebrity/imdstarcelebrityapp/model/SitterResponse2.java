/*
 * Models a nested Gson response whose post titles sit at sitter.response.getPostsList[i].title,
 * with each nested class mapping one level of that path.
 */
package dorbevio.celebrity.imdstarcelebrityapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SitterResponse2 implements Serializable {

    @SerializedName("sitter")
    public SitterBody sitter;

    public static class SitterBody {

        @SerializedName("response")
        public PostsResponse response;
    }

    public static class PostsResponse {

        /**
         * A missing or null JSON array leaves postsList null, not empty.
         */
        @SerializedName("getPostsList")
        public List<PostItem> postsList;
    }

    public static class PostItem {

        @SerializedName("title")
        public String title;
    }

}
