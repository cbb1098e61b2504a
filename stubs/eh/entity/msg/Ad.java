// Replacement for the patient platform's data class eh.entity.msg.Ad: a home-page banner.
package eh.entity.msg;

import java.io.Serializable;

public class Ad implements Serializable {
    public String bannerName;
    public String photo;
    public String link;
}
