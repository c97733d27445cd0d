/*
 * Stand-in for the Facebook SDK (com.facebook.share), which no registry serves: a share dialog's
 * outcome, the id of the post made.
 */
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
