package adcontrol;

/**
 * Callbacks around a shown ad. The controller side: a() pause, b() finished, c() resume, d() next
 * ad, i(Impression) impression. The view side: e() shown, f() refresh, g() clicked,
 * h(PrivacySheetParams) open the privacy sheet. The IAB click relays use a() paused and b()
 * completed.
 */
public interface AdViewListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void g();

    void h(events.PrivacySheetParams params);

    void i(events.Impression impression);
}
