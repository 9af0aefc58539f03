"""Stand-in for the app's content server, which cannot be had.

It answers from data.json beside this script, filtering and paging by the
request, never with fixed replies.  Run: python3 stubs/server.py [--port N]
"""
import json
import os
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

CHANNEL_KEYS = ["chid", "chid1", "chstep", "title", "type", "typeid", "logo"]
ITEM_KEYS = ["iid", "chid", "chid1", "title", "logo", "des", "price1", "price2",
             "address", "tel", "ishot", "isnew", "regtime", "master", "status"]


def pick(obj, keys):
    return {k: obj.get(k, "") for k in keys}


def channel(chid):
    for c in DATA["channels"]:
        if c["chid"] == chid:
            return c
    return None


def page_of(items, q):
    try:
        n = max(int(q.get("page", "1") or "1"), 1)
    except ValueError:
        n = 1
    return [pick(i, ITEM_KEYS) for i in items[(n - 1) * 10:n * 10]]


def html_page(title, body):
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title>"
            "</head><body><h1>%s</h1>%s</body></html>" % (title, title, body))


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body, ctype):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj):
        self.send(200, json.dumps(obj, ensure_ascii=False),
                  "application/json; charset=utf-8")

    def not_found(self):
        self.send(404, "not found", "text/plain; charset=utf-8")

    def route(self):
        parts = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(parts.query).items()}
        return parts.path.lstrip("/"), q

    def do_GET(self):
        path, q = self.route()
        if path == "Function_Json":
            app = DATA["apps"].get(q.get("cid", ""))
            self.send_json({"openpush": int(app["openpush"]) if app else 0})
        elif path == "Channel_List":
            p = q.get("chid", "")
            self.send_json([pick(c, CHANNEL_KEYS) for c in DATA["channels"]
                            if c["parent"] == p])
        elif path == "Ad_List":
            self.send_json(DATA["ads"].get(q.get("chid", ""), []))
        elif path == "Info_List":
            c = q.get("chid", "")
            self.send_json(page_of([i for i in DATA["items"] if i["chid"] == c], q))
        elif path == "Search_List":
            key, c, t = q.get("key", ""), q.get("chid", ""), q.get("type", "")
            found = []
            for i in DATA["items"]:
                if key not in i["title"] or (c and i["chid"] != c):
                    continue
                if t and (channel(i["chid"]) or {}).get("type") != t:
                    continue
                found.append(i)
            self.send_json(page_of(found, q))
        elif path == "Show_Page":
            item = next((i for i in DATA["items"] if i["iid"] == q.get("id")), None)
            if item is None:
                return self.not_found()
            body = "<p>%s</p><div>%s</div>" % (item["des"], item["content"])
            self.send(200, html_page(item["title"], body), "text/html; charset=utf-8")
        elif path == "Single_Page":
            ch = channel(q.get("chid", ""))
            if ch is None:
                return self.not_found()
            body = DATA["pages"].get(ch["chid"], "")
            self.send(200, html_page(ch["title"], body), "text/html; charset=utf-8")
        elif path == "Notify_List":
            self.send_json(DATA["notify"].get(q.get("cid", ""), []))
        elif path.startswith("img/"):
            name = path[4:]
            file = os.path.join(HERE, "img", name)
            if "/" in name or ".." in name or not name.endswith(".png") \
                    or not os.path.isfile(file):
                return self.not_found()
            with open(file, "rb") as f:
                self.send(200, f.read(), "image/png")
        else:
            self.not_found()

    def do_POST(self):
        path, _ = self.route()
        if path != "Publish":
            return self.not_found()
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in
                parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        ch = channel(form.get("chid", ""))
        if ch is None or not form.get("title"):
            return self.send_json({"result": "0"})
        content = form.get("content", "")
        iid = max([int(i["iid"]) for i in DATA["items"]] or [1000]) + 1
        DATA["items"].insert(0, {
            "iid": str(iid), "chid": ch["chid"], "chid1": ch["chid1"] or ch["chid"],
            "title": form["title"], "logo": "0.gif", "des": content,
            "price1": "0.0", "price2": "0.0", "address": "", "tel": "",
            "ishot": "0", "isnew": "1",
            "regtime": time.strftime("%Y-%m-%d %H:%M"), "master": "",
            "status": "", "content": content})
        self.send_json({"result": "1"})


def main():
    port = 8088
    if "--port" in sys.argv:
        port = int(sys.argv[sys.argv.index("--port") + 1])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
