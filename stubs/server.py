#!/usr/bin/env python3
# Stand-in for the app's PHP server, which can't be had: answers the endpoints the app calls,
# on loopback, from server_data.json.
# Usage: python3 stubs/server.py [PORT]  (default 8080; 0 picks a free port); prints "listening on PORT".
# Registrations and profile updates live in memory only. stubs/files/NAME is served at /files/NAME.
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
TYPES = {".pdf": "application/pdf", ".png": "image/png"}
PROFILE_FIELDS = ("name", "phone", "address", "city", "gender", "dob")

with open(os.path.join(HERE, "server_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
USERS = DATA["users"]  # registrations are appended here, in memory only
LOCK = threading.Lock()


def fail(msg):
    return {"result": False, "msg": msg}


def find(items, key, value):  # ids may arrive as numbers or strings
    return next((x for x in items if str(x[key]) == str(value).strip()), None)


def about_us(body, link):
    return {"result": True, "data": {"text": DATA["about"]}}


def get_album(body, link):
    return {"result": True, "data": [{"album_id": a["album_id"], "album_name": a["album_name"],
                                      "album_image": link(a["album_image"])} for a in DATA["albums"]]}


def get_photo(body, link):
    album = find(DATA["albums"], "album_id", body.get("album_id"))
    if not album or not album["photos"]:
        return fail("No photos")
    return {"result": True, "data": [{"photo_id": p["photo_id"], "photo": link(p["photo"])}
                                     for p in album["photos"]]}


def get_article(body, link):
    return {"result": True, "data": [dict(a, article_pdf=link(a["article_pdf"])) for a in DATA["articles"]]}


def registration(body, link):
    email = str(body.get("email") or "").strip()
    if not email:
        return fail("Email is required")
    with LOCK:
        if any(u["email"].lower() == email.lower() for u in USERS):
            return fail("Email already registered")
        user_id = max((int(u["user_id"]) for u in USERS), default=0) + 1
        USERS.append({"user_id": user_id, "name": body.get("name", ""), "email": email,
                      "phone": body.get("phone", ""), "current_device": body.get("current_device", ""),
                      "address": "", "city": "", "gender": "", "dob": ""})
    return {"result": True, "user_id": str(user_id)}


def view_profile(body, link):
    with LOCK:
        user = find(USERS, "user_id", body.get("user_id"))
        if not user:
            return fail("User not found")
        return {"result": True, "data": {k: user[k] for k in ("user_id", "email") + PROFILE_FIELDS}}


def update_profile(body, link):
    with LOCK:
        user = find(USERS, "user_id", body.get("user_id"))
        if not user:
            return fail("User not found")
        user.update({k: body[k] for k in PROFILE_FIELDS if k in body})
    return {"result": True, "msg": "Profile updated successfully"}


def select_exam(body, link):
    keys = ("exam_id", "status", "subject_name", "chapter_name")
    return {"result": True, "data": [{k: e[k] for k in keys} for e in DATA["exams"]]}


def get_exam_data(body, link):
    exam = find(DATA["exams"], "exam_id", body.get("exam_id"))
    if not exam or not exam["questions"]:
        return fail("No questions")
    return {"result": True, "data": [dict(q, subject_name=exam["subject_name"],
                                          chapter_name=exam["chapter_name"]) for q in exam["questions"]]}


def get_class(body, link):
    return {"result": True, "data": [{"class_id": c["class_id"], "class_name": c["class_name"]}
                                     for c in DATA["classes"]]}


def get_schedule(body, link):
    cls = find(DATA["classes"], "class_id", body.get("class_id"))
    if not cls:
        return fail("No schedule")
    return {"result": True, "data": dict(cls["schedule"], class_id=cls["class_id"])}


ENDPOINTS = {f.__name__ + ".php": f for f in (
    about_us, get_album, get_photo, get_article, registration, view_profile,
    update_profile, select_exam, get_exam_data, get_class, get_schedule)}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):  # GET and POST are handled alike
        url = urlsplit(self.path)
        name = url.path.lstrip("/")
        if name.startswith("files/"):
            return self.send_file(name[len("files/"):])
        if name not in ENDPOINTS:
            return self.send_json(fail("Not found"), 404)
        body = self.read_body()
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
        reply = ENDPOINTS[name](body, lambda file: "http://%s/files/%s" % (host, file))
        self.send_json(reply)

    def read_body(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        if not raw.strip():
            return {}
        parsed = json.loads(raw)
        return parsed if isinstance(parsed, dict) else {}

    def send_file(self, file):
        path = os.path.join(FILES, os.path.basename(file))
        kind = TYPES.get(os.path.splitext(path)[1].lower())
        if not kind or not os.path.isfile(path):
            return self.send_json(fail("Not found"), 404)
        with open(path, "rb") as f:
            self.send(200, kind, f.read())

    def send_json(self, reply, status=200):
        self.send(status, "application/json", json.dumps(reply).encode())

    def send(self, status, kind, payload):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    do_POST = do_GET

    def log_message(self, fmt, *args):
        pass  # stay quiet


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print("listening on %d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
