package faqdata;

/** One FAQ question: its title, its answer text and, optionally, a class drawing its answer. */
public class FAQContent {
    /** Name the question is known by in analytics (its string key). */
    public String contentId;
    public CharSequence title;
    public CharSequence content;
    /** A faqbase.FAQViewProvider subclass, or null for the plain text answer. */
    public Class<?> viewProviderClass;

    public FAQContent(String contentId, CharSequence title, CharSequence content) {
        this.contentId = contentId;
        this.title = title;
        this.content = content;
    }
}
