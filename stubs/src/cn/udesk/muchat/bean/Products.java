// Stand-in for the Udesk muchat SDK Products bean (goods card sent with the first chat message).
package cn.udesk.muchat.bean;

import java.util.List;

public class Products {
    private ProductBean product;

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public static class ProductBean {
        private String image;
        private String title;
        private String url;
        private List<ExtrasBean> extras;

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setExtras(List<ExtrasBean> extras) {
            this.extras = extras;
        }

        public static class ExtrasBean {
            private String title;
            private String content;

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
